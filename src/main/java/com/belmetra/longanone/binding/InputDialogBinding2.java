/*
 * Binds an input dialog layout that has no data variables. The constructor maps a label, a text
 * field, an OK button and a blur container into the base class fields, then marks the binding
 * dirty. Binding passes only clear the dirty flag, so the class holds the views and reports
 * pending work but never writes values into them. The constructor, the rebind request, the pending
 * check and the binding pass all share one dirty flag, guarded by the instance lock.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.stalker_pure.R;

import eightbitlab.com.blurview.BlurView;

public class InputDialogBinding2 extends InputDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view resource id to the slot index where mapBindings stores that view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.edit_text_label, 1);
        viewsWithIds.put(R.id.edit_text, 2);
        viewsWithIds.put(R.id.ok_button, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public InputDialogBinding2(DataBindingComponent roots, View root) {
        this(roots, root, mapBindings(roots, root,
                DataBinderLayoutIdLoader.getBindingId(InputDialogBinding2.class, 763760615), includes, viewsWithIds));
    }

    private InputDialogBinding2(DataBindingComponent roots, View root, Object[] bindings) {
        super(roots, root, DataBinderLayoutIdLoader.getBindingId2(InputDialogBinding2.class, -1147743210)
     , (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(InputDialogBinding2.class, -1147743210)]
     , (AppCompatEditText) bindings[DataBinderLayoutIdLoader.getBindingId2(InputDialogBinding2.class, -1126268447)]
     , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(InputDialogBinding2.class, -1248234253)]
     , (Button) bindings[DataBinderLayoutIdLoader.getBindingId2(InputDialogBinding2.class, -1153953864)]
    );
        // Removes the tag that mapBindings used to locate this view, leaving the tag free.
        blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
