/*
 * Binds a program card layout that has no variables. The constructor gathers the image, the
 * favourite icon, the progress bar and the title into the base class, clears the CardView root's
 * tag and schedules one pass. Each pass only resets the dirty flag that invalidateAll sets.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.webapi.R;
import com.belmetra.lib.ui.progressbar.ProgressBar;

public class ProgramCardBinding extends ProgramCardBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R here is the webapi library's resource class, so image and title use its ids, while fav
        // and progress_bar use the app's own R. mapBindings finds all four by id and stores them
        // at slots 1 to 4.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.fav, 2);
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.title, 4);
    }
    /**
     * The value -1 keeps the binding pending until the constructor's invalidateAll replaces it
     * with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView rootCard;

    public ProgramCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(ProgramCardBinding.class, -105391933), sIncludes, sViewsWithIds));
    }
    private ProgramCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(ProgramCardBinding.class, -2016895757)
            ,(AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ProgramCardBinding.class, -1995420994)]
            ,(AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(ProgramCardBinding.class, -2117386800)]
            ,(ProgressBar) bindings[DataBinderLayoutIdLoader.getBindingId2(ProgramCardBinding.class, -2023106411)]
            ,(TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(ProgramCardBinding.class, -1987707465)]
            );
        // rootCard is read from the same bindings index that the super call receives as its third
        // argument.
        this.rootCard = (CardView) bindings[DataBinderLayoutIdLoader.getBindingId2(ProgramCardBinding.class, -2016895757)];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing is bound. Any non-zero value keeps
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass. hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
