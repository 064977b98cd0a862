/*
 * Base for the binding of one editor row: a subclass passes the root and observable-slot count on,
 * and keeps the row's EditableItem in item for its own binding pass.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.ui.dialog.menu.EditableItem;

/**
 * Binding of edit_category_list_item, one row of the category editor; it has no views of its
 * own and binds an EditableItem.
 */
public abstract class EditItemBindingBase extends ViewDataBinding {

    @Nullable
    protected EditableItem item;

    protected EditItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
