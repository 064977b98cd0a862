/*
 * Holds the views of an option list layout that adds a title text view. It passes the blur view,
 * recycler view and text view to the base class and binds no variables. invalidateAll sets one
 * dirty bit, executeBindings only clears it, and onFieldChange ignores every change, so this class
 * never updates the views after construction.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import eightbitlab.com.blurview.BlurView;

public class OptionTitleBinding extends OptionTitleBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags;

    public OptionTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(OptionTitleBinding.class, -134926377), sIncludes, sViewsWithIds));
    }

    private OptionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The blur view and the base's binding id come from the same index; of the three views,
        // only the blur view has its lookup tag cleared here.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(OptionTitleBinding.class, -2046430203), (BlurView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionTitleBinding.class, -2046430203)], (UIRecyclerView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionTitleBinding.class, -2024955440)], (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(OptionTitleBinding.class, -2146921246)]);
        // -1 marks everything dirty until invalidateAll, called last, replaces it with 1.
        this.dirtyFlags = -1L;
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the single dirty bit is the whole pass, which makes hasPendingBindings false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Uses the title id from the library's resource class and the option_list id from the
        // app's resource class. They map to indexes 1 and 2 in the bindings array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.option_list, 2);
    }
}
