/*
 * Binds one InfoItem to two text views: the label goes to the view with id title and the value to
 * the view with id subtitle. setItem stores the item in the inherited mItem, sets the 0x1 dirty
 * bit and requests a rebind. executeBindings then takes and clears the flags under the lock and
 * writes both texts whenever either bit of 0x3 is set.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belmetra.longanone.settings.options.InfoItem;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Binds one InfoItem of the about list: its label to title and its value to subtitle.
 */
public class SettingsAboutFragmentListItemBinding extends AboutItemBinding {

    /**
     * No included layouts, so mapBindings fills only the slots listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }
    // views
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView valueText;

    // 0x1 item replaced, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsAboutFragmentListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 slots; the constructor reads the text views from slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingsAboutFragmentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The view with id title ends up in labelText and the view with id subtitle in valueText.
        this.labelText = (TextView) bindings[1];
        this.valueText = (TextView) bindings[2];
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which writes both texts even if no
        // item was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits set earlier, including 0x1, with 0x2; both values pass the 0x3
            // test, so the texts are still written.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the item; other ids return false.
        if (1 == variableId) {
            // A value that is not an InfoItem throws ClassCastException here.
            setItem((InfoItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable InfoItem item) {
        // Stored before the flag is set, so the pass triggered below reads the new item.
        this.mItem = item;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, 0x2 | 0x1 = 0x3, and one pass still writes the
            // texts once.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners that property id 1, the item, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies the flags and resets them in one locked step, so a setItem that arrives
            // during the pass sets the bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the item after the flags, so the pass uses the latest item that was stored.
        InfoItem item = mItem;
        // For example, a pass after setItem alone sees 0x1, and 0x1 & 0x3 = 0x1, which is nonzero,
        // so the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing item empties both texts.
            TextViewBindingAdapter.setText(this.labelText, item != null ? item.getLabel() : null);
            TextViewBindingAdapter.setText(this.valueText, item != null ? item.getValue() : null);
        }
    }
}
