/*
 * Lists the VOD categories of one type in a dialog and, when one is clicked, opens that category
 * through the navigator and closes the dialog. onCreateView inflates the shared option-list
 * layout. onViewReady wires the adapter, reads the adult flag from settings and loads the
 * categories off the main thread. The result goes to showCategories on the main-thread executor,
 * which fills the adapter and focuses the first row.
 */
package com.belmetra.longanone.module.vod.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.binding.OptionListBase;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;
import com.belmetra.longanone.vod.list.CategoryListAdapter;

import java.util.List;

/**
 * The categories of one VodType, ALL first, adult ones only when they are shown; choosing one
 * opens its grid.
 */
public class VodTypeFragment extends BaseDialogFragment {
    private final VodType type;
    protected IRepository repository;
    protected IAppExecutors executors;
    protected ActivityTracker navigator;
    protected OptionListBase binding;
    /**
     * Created with the fragment, so the adapter exists before the view is; onViewReady attaches it
     * to the list.
     */
    protected final CategoryListAdapter adapter = new CategoryListAdapter();

    public VodTypeFragment(VodType type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.option_list_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady() {
        // The listener is set before the adapter is attached, so every row that is shown is
        // already clickable.
        adapter.setClickListener(this::onCategoryClicked);
        binding.optionList.setAdapter(adapter);
        binding.optionList.enableFocusMemory();
        // Read once per onViewReady, so a change to the adult setting applies the next time the
        // view is ready.
        boolean showAdult = settings.getBoolean(SettingKey.ShowAdult);
        // The repository call runs on the normal executor, so the UI thread never waits on it. The
        // callback is delivered on the main-thread executor because it touches the adapter and
        // views. Only a success is handled here, and only a success updates the list.
        FutureUtil.create(() -> repository.getVodCategoryList(type, true, showAdult), executors.getNormalExecutor())
                .onSuccess(this::showCategories)
                .action(executors.getMainThreadExecutor());
    }

    private void showCategories(List<VodCategory> categories) {
        adapter.setItems(categories);
        // Focus moves only after the items are set, so position 0 exists when the list is not
        // empty.
        binding.optionList.focusPosition(0);
    }

    private void onCategoryClicked(BaseViewHolder<VodCategory> holder) {
        navigator.openVodCategory(holder.getItem());
        // Dismisses after handing the category on, so the category screen opens in place of this
        // dialog.
        dismiss();
    }
}
