/*
 * Binds one account row. setAccountItem stores an AccountAdapter.AccountItem and marks the binding
 * dirty, then executeBindings copies the item's account data into the selection icon and six text
 * views. Dirty state lives in mDirtyFlags and is read and written under the binding's own lock.
 * Bit 0x1 means a new item was set and bit 0x2 means invalidateAll was called, and either one
 * refreshes every view. Selection picks the check-mark drawable and connection state picks the
 * text size. The account's hide-info flag replaces the server, protocol and username texts with
 * asterisks.
 */
package com.belmetra.longanone.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.common.TvViewBindings;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.adapter.AccountAdapter;

/**
 * Only the item variable is bindable and no observable fields are tracked, so the views change
 * only after setAccountItem or invalidateAll.
 */
public class AccountItemBinding extends AccountItemBindingBase  {

    /**
     * Both are null because this layout has no included layouts and no views that are found by id
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRoot0;

    /**
     * Collects the layout's bound views into an array with mapBindings, then hands that array to
     * the private constructor, which takes each view out of it.
     */
    public AccountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(AccountItemBinding.class, -466183430), sIncludes, sViewsWithIds));
    }
    private AccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives each child view cast to its widget type. The casts hold only if
        // the indexes returned by getBindingId2 match the positions mapBindings filled.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1917280045)

            , (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1709257800)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1777501031)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1816789002)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1938754808)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1911069391)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1946468337)]
            , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1872116196)]
        );

        // Each collected view's tag is cleared. setRootTag then puts this binding on the root, so
        // the binding can later be found from the root view.
        this.selectedIcon.setTag(null);
        this.expireView.setTag(null);
        this.mRoot0 = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(AccountItemBinding.class, 1917280045)];
        this.mRoot0.setTag(null);
        this.indexView.setTag(null);
        this.protocolView.setTag(null);
        this.nameView.setTag(null);
        this.serverView.setTag(null);
        this.usernameView.setTag(null);
        setRootTag(root);
        // Schedules the first bind even if setAccountItem is never called. With no item, every
        // text is null, no icon is set and every text view gets the text_size_big size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setAccountItem((AccountAdapter.AccountItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This all-ones start value is overwritten with 0x2 by the constructor's invalidateAll before
     * the first bind can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The item is stored before bit 0x1 is raised, so the rebind scheduled by requestRebind reads
     * the new item. notifyPropertyChanged(3) informs callbacks registered for id 3. Passing null
     * is allowed and blanks the row.
     */
    public void setAccountItem(@Nullable AccountAdapter.AccountItem accountItem) {
        this.accountItem = accountItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them inside the lock. A change that arrives
        // while the views are being set then raises fresh bits and leads to another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountAdapter.AccountItem accountItem = this.accountItem;
        // Either low bit, 0x1 for a new item or 0x2 for invalidate, means the whole row is
        // rebound. This binding has no finer-grained updates.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        float usernameTextSize = 0.0f;
        Account selectedAccount;
        String nickname;
        String expireShowStr;
        boolean isHideInfo;
        Drawable selectedDrawable;
        float indexTextSize;
        float serverTextSize;
        float nameTextSize;
        float expireTextSize;
        float protocolTextSize;
        String displayIndex;

        if (itemDirtyFlags != 0) {
            boolean isSelected;
            boolean isConnected;
            // A null item counts as unselected and disconnected with no account, which ends in
            // null texts and the non-connected size.
            if (accountItem != null) {
                // read accountItem.account
                selectedAccount = accountItem.account;
                // read accountItem.isSelected()
                isSelected = accountItem.isSelected();
                // read accountItem.isConnected()
                isConnected = accountItem.isConnected();
                // read accountItem.getDisplayIndex()
                displayIndex = accountItem.getDisplayIndex();
            } else {
                selectedAccount = null;
                displayIndex = null;
                isSelected = false;
                isConnected = false;
            }
            if (itemDirtyFlags != 0) {
                dirtyFlags |= isSelected ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(isConnected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            // A missing account gives a null nickname and expiry text and counts as not hidden.
            // The server, protocol and username reads below then also come out null.
            if(selectedAccount != null) {
                // read selectedAccount.isHideInfo
                isHideInfo = selectedAccount.isHideInfo;
                // read selectedAccount.nickname
                nickname = selectedAccount.nickname;
                // read selectedAccount.getExpireShowStr()
                expireShowStr = selectedAccount.getExpireShowStr();
            } else {
                nickname = null;
                expireShowStr = null;
                isHideInfo = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4, 0x1000 and 0x10000 are raised only when info is not hidden. They gate
                // the reads of the server URL, protocol and username further down, so a hidden
                // account has none of those values read.
                if(isHideInfo) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // read isSelected ? R.drawable.ic_selected : null
            selectedDrawable = isSelected ? AppCompatResources.getDrawable(selectedIcon.getContext(), R.drawable.ic_selected) : null;

            // each text size: isConnected ? @dimen/text_size_large : @dimen/text_size_big
            Resources protocolResources = protocolView.getResources();
            // Each text view gets text_size_large when the item is connected and text_size_big
            // otherwise, read through that view's own Resources. A connected row therefore sets
            // all six views to the large size.
            protocolTextSize = isConnected ? protocolResources.getDimension(R.dimen.text_size_large) : protocolResources.getDimension(R.dimen.text_size_big);
            Resources usernameResources = usernameView.getResources();
            usernameTextSize = isConnected ? usernameResources.getDimension(R.dimen.text_size_large) : usernameResources.getDimension(R.dimen.text_size_big);
            Resources indexResources = indexView.getResources();
            indexTextSize = isConnected ? indexResources.getDimension(R.dimen.text_size_large) : indexResources.getDimension(R.dimen.text_size_big);
            Resources expireResources = expireView.getResources();
            expireTextSize = isConnected ? expireResources.getDimension(R.dimen.text_size_large) : expireResources.getDimension(R.dimen.text_size_big);
            Resources nameResources = nameView.getResources();
            nameTextSize = isConnected ? nameResources.getDimension(R.dimen.text_size_large) : nameResources.getDimension(R.dimen.text_size_big);
            serverTextSize = isConnected ? serverView.getResources().getDimension(R.dimen.text_size_large)
                    : serverView.getResources().getDimension(R.dimen.text_size_big);
        } else {
            // With neither low bit set, the setters at the end are skipped, so these defaults
            // never reach a view.
            protocolTextSize = 0.0f;
            expireTextSize = 0.0f;
            nameTextSize = 0.0f;
            serverTextSize = 0.0f;
            indexTextSize = 0.0f;
            selectedDrawable = null;
            displayIndex = null;
            nickname = null;
            expireShowStr = null;
            selectedAccount = null;
            isHideInfo = false;
        }
        // read selectedAccount.getSecServerUrl()
        String secServerUrl = (dirtyFlags & 0x4L) != 0 && selectedAccount != null ? selectedAccount.getSecServerUrl() : null;
        // read selectedAccount.username
        String username = (dirtyFlags & 0x10000L) != 0 && selectedAccount != null ? selectedAccount.username : null;
        // The protocol name is read only under bit 0x1000, which marks a rebind of an account that
        // is not hidden. A missing account or protocol gives null text.
        String protocolDisplayName;
        if ((dirtyFlags & 0x1000L) != 0) {
            Protocol protocol;
            if (selectedAccount != null) {
                protocol = selectedAccount.protocol;
            } else {
                protocol = null;
            }
            if (protocol != null) {
                protocolDisplayName = protocol.getDisplayName();
            } else {
                protocolDisplayName = null;
            }
        } else {
            protocolDisplayName = null;
        }
        long bindDirtyFlags = dirtyFlags & 0x3L;
        String shownUsername;
        String shownServerUrl;
        // When info is hidden, the server, protocol and username become the fixed text "****", and
        // the other texts are left as read. For example, with isHideInfo true the username is not
        // read and usernameView shows "****".
        if (bindDirtyFlags != 0) {
            shownServerUrl = isHideInfo ? "****" : secServerUrl;
            if (isHideInfo) {
                protocolDisplayName = "****";
            }
            shownUsername = isHideInfo ? "****" : username;
        } else {
            shownServerUrl = null;
            shownUsername = null;
            protocolDisplayName = null;
        }
        // In one pass, each of the six text views gets its text, size and a bindConnectionColor
        // call with the whole item. The icon gets the check-mark drawable, or null, which clears
        // it.
        if (bindDirtyFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.selectedIcon, selectedDrawable);
            TextViewBindingAdapter.setText(this.expireView, expireShowStr);
            TvViewBindings.bindConnectionColor(this.expireView, accountItem);
            TextViewBindingAdapter.setTextSize(this.expireView, expireTextSize);
            TextViewBindingAdapter.setText(this.indexView, displayIndex);
            TvViewBindings.bindConnectionColor(this.indexView, accountItem);
            TextViewBindingAdapter.setTextSize(this.indexView, indexTextSize);
            TextViewBindingAdapter.setText(this.protocolView, protocolDisplayName);
            TvViewBindings.bindConnectionColor(this.protocolView, accountItem);
            TextViewBindingAdapter.setTextSize(this.protocolView, protocolTextSize);
            TextViewBindingAdapter.setText(this.nameView, nickname);
            TvViewBindings.bindConnectionColor(this.nameView, accountItem);
            TextViewBindingAdapter.setTextSize(this.nameView, nameTextSize);
            TextViewBindingAdapter.setText(this.serverView, shownServerUrl);
            TvViewBindings.bindConnectionColor(this.serverView, accountItem);
            TextViewBindingAdapter.setTextSize(this.serverView, serverTextSize);
            TextViewBindingAdapter.setText(this.usernameView, shownUsername);
            TvViewBindings.bindConnectionColor(this.usernameView, accountItem);
            TextViewBindingAdapter.setTextSize(this.usernameView, usernameTextSize);
        }
    }
}
