/*
 * Leanback vertical grid of vod cards. In onCreate it takes the view model from the host activity,
 * sets the column count from it, and installs the adapter and listeners; once the view exists it
 * observes the paged vod list. Each new list rebuilds the cards and diffs them into the adapter.
 * Selecting a card near the end asks for more, and clicking one opens its detail through
 * navigator.
 */
package com.belmetra.longanone.module.vod.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.ui.recyclerview.paging.PagedList;
import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.module.main.widget.MainGridCardPresenter;
import com.belmetra.longanone.module.vod.viewmodel.VodGridViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.rows.presenter.ImageCardPresenter;
import com.belmetra.longanone.ui.main.items.VodItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A grid of vod cards fed by the view model of the activity that holds it. Selecting a card in
 * the last row loads the next page; clicking one opens its detail.
 */
public class VodGridFragment extends VerticalGridSupportFragment {
    /** Implemented by the activity that holds the grid. */
    public interface Host {
        /**
         * Must return the view model the activity itself uses; onCreate casts the activity to
         * Host, so a holder that does not implement it fails there with ClassCastException.
         */
        VodGridViewModel createViewModel();
    }

    /**
     * Items match by id, and a matched item is redrawn only when its title, favourite flag or
     * progress changed.
     */
    private static final DiffCallback<VodItem> VOD_DIFF = new DiffCallback<VodItem>() {
        @Override
        public boolean areItemsTheSame(VodItem oldItem, VodItem newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(VodItem oldItem, VodItem newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle()) && oldItem.isFav() == newItem.isFav()
                    && oldItem.getProgress() == newItem.getProgress();
        }
    };

    protected ActivityTracker navigator;
    protected VodGridViewModel viewModel;
    protected final ArrayObjectAdapter adapter = new ArrayObjectAdapter(new ImageCardPresenter());
    private int selectedPosition = -1;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are set before onCreate.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must come first, because the column count below is read from it.
        viewModel = ((Host) requireActivity()).createViewModel();
        MainGridCardPresenter presenter = new MainGridCardPresenter(requireContext());
        presenter.setNumberOfColumns(viewModel.getColumnCount());
        setGridPresenter(presenter);
        setAdapter(adapter);
        setOnItemViewSelectedListener(this::onItemSelected);
        setOnItemViewClickedListener(this::onItemClicked);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle, so a recreated view gets a fresh observer and the old
        // one stops with its view.
        viewModel.getVods().observe(getViewLifecycleOwner(), this::showVods);
    }

    /** Position of the selected card; -1 before one is. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The whole page list is converted every time; VOD_DIFF lets the adapter change only the cards
     * that differ instead of resetting the grid.
     */
    private void showVods(PagedList<Vod> vods) {
        List<VodItem> items = new ArrayList<>();
        for (Vod vod : vods.getItems()) {
            items.add(new VodItem(vod));
        }
        adapter.setItems(items, VOD_DIFF);
    }

    private void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                                Row row) {
        // indexOf returns -1 for an item not in the adapter, which the next check treats as no
        // selection.
        selectedPosition = item == null ? -1 : adapter.indexOf(item);
        // The threshold is size minus columns, not the start of the last row: with 5 columns and
        // 18 cards it is 13, so positions 13 to 17 qualify, two more than the partial last row,
        // and loadMore is called again on every such selection.
        if (selectedPosition >= 0 && selectedPosition >= adapter.size() - viewModel.getColumnCount()) {
            viewModel.loadMore();
        }
    }

    private void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                               Row row) {
        // Only VodItem cards open a detail, and the view model's category id goes along with the
        // vod.
        if (item instanceof VodItem) {
            navigator.openVodDetail(((VodItem) item).getData(), viewModel.getCategoryId());
        }
    }
}
