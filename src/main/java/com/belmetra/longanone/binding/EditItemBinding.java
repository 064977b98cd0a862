/*
 * Binds an EditableItem to a row made of a background, a left icon, an HTML-formatted name and a
 * right check icon. setItem stores the item, sets dirty bit 0x1, notifies property 1 and requests
 * a rebind, and invalidateAll does the same with bit 0x2. executeBindings takes and clears the
 * flags under the lock. If either bit is set, it reads the item's checked state, name and sort
 * mode and picks drawables from them. Sort mode selects the left icon and background selectors,
 * and the checked state selects the right icon.
 */
package com.belmetra.longanone.binding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.menu.EditableItem;

public class EditItemBinding extends EditItemBindingBase {

    // Views
    private final LinearLayout layoutRoot;
    private final AppCompatImageView iconLeft;
    private final TextView nameText;
    private final AppCompatImageView iconRight;

    // Pending-change bits consumed by executeBindings()
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public EditItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                DataBinderLayoutIdLoader.getBindingId(EditItemBinding.class, 407366343),
                sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the item; any other id returns false, telling the caller the variable was not
        // taken.
        if (1 == variableId) {
            setItem((EditableItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(EditableItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 marks a new item; it falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a setItem arriving mid-pass sets a
        // fresh bit and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean sorting = false;
        boolean hidden = false;
        String name = null;
        Drawable iconLeftDrawable = null;
        Spanned htmlName = null;
        Drawable iconRightAlpha = null;
        Drawable bg = null;
        EditableItem item = this.item;
        // 0x3 covers bit 0x1 from setItem and bit 0x2 from invalidateAll; with neither set, the
        // views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, checked and sort mode stay false and the name stays null, so the
            // normal check icon and the edit selectors are used.
            if (item != null) {
                // The local named hidden holds the item's checked state.
                hidden = item.isChecked();
                name = item.getName();
                sorting = item.isSortMode();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hidden) dirtyFlags |= 0x20L;
                else dirtyFlags |= 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (sorting) dirtyFlags |= 0x8L;
                else dirtyFlags |= 0x4L;
                if (sorting) dirtyFlags |= 0x80L;
                else dirtyFlags |= 0x40L;
            }
            // A checked item gets ic_check_circle_selected and an unchecked one gets
            // ic_check_circle_normal.
            int iconRightRes = hidden ? R.drawable.ic_check_circle_selected : R.drawable.ic_check_circle_normal;
            // One flag drives two choices: with sort mode on, both the left icon and the
            // background use the for_sort selectors, otherwise both use the for_edit ones.
            int iconLeftRes = sorting ? R.drawable.selector_edit_item_left_icon_for_sort : R.drawable.selector_edit_item_left_icon_for_edit;
            int bgRes = sorting ? R.drawable.selector_edit_item_for_sort_bg : R.drawable.selector_edit_item_for_edit_bg;

            // Each drawable is resolved with the context of the view that will show it.
            iconRightAlpha = AppCompatResources.getDrawable(iconRight.getContext(), iconRightRes);
            // The name is parsed as HTML, so markup in it is shown as styled text rather than
            // literally.
            htmlName = Html.fromHtml(name);
            iconLeftDrawable = AppCompatResources.getDrawable(iconLeft.getContext(), iconLeftRes);
            bg = AppCompatResources.getDrawable(layoutRoot.getContext(), bgRes);
        }
        // Same mask as above, so the views are written only in a pass that computed new values.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(layoutRoot, bg);
            ImageViewBindingAdapter.setImageDrawable(iconLeft, iconLeftDrawable);
            TextViewBindingAdapter.setText(nameText, htmlName);
            ImageViewBindingAdapter.setImageDrawable(iconRight, iconRightAlpha);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so invalidating rebuilds every view from the current
            // item.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private EditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(EditItemBinding.class, -1504137482));
        // Each view is taken from the array that mapBindings filled and has its tag cleared.
        layoutRoot = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(EditItemBinding.class, -1504137482)];
        layoutRoot.setTag(null);
        iconLeft = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(EditItemBinding.class, -1604628525)];
        iconLeft.setTag(null);
        nameText = (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(EditItemBinding.class, -1482662719)];
        nameText.setTag(null);
        iconRight = (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(EditItemBinding.class, -1510348136)];
        iconRight.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the row is populated as soon as the binding exists.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
