/*
 * Binds a fixed view layout holding views under the audio and subtitle ids, their containers and a
 * save button, and exposes them as fields with no data variables. The public constructor has
 * mapBindings collect the views into an array, and the private constructor casts array entries
 * into the base class's fields. The dirty flag only tracks whether a rebind is pending, because
 * executeBindings never updates a view.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.stalker_pure.R;

public class AudioSubtitleBinding extends AudioSubtitleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes
            = null;
    /**
     * Maps each listed view id to the slot where mapBindings stores that view; slots 1 to 7 are
     * used here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.audio_layout, 1);
        sViewsWithIds.put(R.id.audio_title, 2);
        sViewsWithIds.put(R.id.audio_list, 3);
        sViewsWithIds.put(R.id.subtitle_layout, 4);
        sViewsWithIds.put(R.id.sub_title, 5);
        sViewsWithIds.put(R.id.sub_list, 6);
        sViewsWithIds.put(R.id.save_btn, 7);
    }

    private final FrameLayout rootFrame;

    public AudioSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an array of views, which the private
        // constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(AudioSubtitleBinding.class, -50690), sIncludes, sViewsWithIds));
    }

    private AudioSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -1911554511),
                (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -2012045554)],
                (ListView) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -1917765165)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -1890079748)],
                (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -2119576756)],
                (ListView) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -2051333525)],
                (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -1956718360)],
                (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -1882366219)]);
        this.rootFrame = (FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AudioSubtitleBinding.class, -1911554511)];
        // Clears the root frame's tag so it no longer carries the marker used while mapping views.
        this.rootFrame.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets one dirty bit and schedules a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is accepted, the value is ignored and true
        // is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the pending state, since there are no expressions to apply to views.
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
