/*
 * Binds a row layout with an icon, a title and a subtitle inside a LinearLayout root. The three
 * child views go to the base class, while the root is kept in a private field because the base
 * constructor takes no argument for it. The binding has no variables, so its binding pass only
 * resets the dirty flag that the constructor sets through invalidateAll.
 */
package com.belmetra.longanone.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.webapi.R;

public class TitleSubtitleBinding extends BaseTitleSubtitleBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Resource ids come from two R classes: icon and title from the web API library, subtitle from
     * the app package.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.subtitle, 3);
    }

    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TitleSubtitleBinding(DataBindingComponent roots, View root) {
        this(roots, root, mapBindings(roots, root,
                DataBinderLayoutIdLoader.getBindingId(TitleSubtitleBinding.class, -37406774), includes, viewsWithIds));
    }

    private TitleSubtitleBinding(DataBindingComponent roots, View root, Object[] bindings) {
        super(roots, root, DataBinderLayoutIdLoader.getBindingId2(TitleSubtitleBinding.class, -1948910599)
     , (AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(TitleSubtitleBinding.class, -2049401642)]
     , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(TitleSubtitleBinding.class, -1955121253)]
     , (TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(TitleSubtitleBinding.class, -1927435836)]
    );
        // The root layout is read from its own slot of the mapped array, and its tag is cleared so
        // the binding tag from the layout is not left on the view.
        this.rootLayout = (LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(TitleSubtitleBinding.class, -1948910599)];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True from construction until the first binding pass, and again after any invalidateAll until
     * the next pass.
     */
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
