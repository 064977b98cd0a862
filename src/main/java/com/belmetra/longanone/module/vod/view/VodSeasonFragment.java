/*
 * Builds one horizontal row of episode cards per season inside a vertical LinearLayout, and
 * rebuilds them all each time the detail view model emits a season list. Rows and seasons are kept
 * in two parallel lists, indexed by the season row index that the host passes back to
 * selectEpisode and handleKey. Each season's episodes load through the view model into its row's
 * adapter. Vertical keys and card clicks go out through the listener the host sets.
 */
package com.belmetra.longanone.module.vod.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.ui.recyclerview.FocusScroller;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListResult;
import com.belmetra.longanone.binding.RecommendBinding;
import com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.vod.list.EpisodeCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The seasons of a series on its detail screen, one row of episode cards each, from the detail
 * view model. The screen moves between rows; up and down are handed back to it through the
 * listener, left and right move along the row, and a card click plays the episode.
 */
public class VodSeasonFragment extends Fragment {
    /**
     * Only its image is used: every episode card adapter receives it.
     */
    private final Vod vod;
    /**
     * Parallel lists: seasons.get(i) is the season shown by rows.get(i), and showSeasons refills
     * both together.
     */
    private final List<VodSeason> seasons = new ArrayList<>();
    private final List<RecommendBinding> rows = new ArrayList<>();
    /**
     * One scroller serves the left and right moves of every row.
     */
    private final FocusScroller focusScroller = new FocusScroller(1.7f);
    /**
     * May be null; card clicks and handleKey then do nothing for the host.
     */
    private SeasonFragmentCallbacks.SeasonListener listener;
    private VodDetailViewModel viewModel;
    private LinearLayout rowContainer;

    public VodSeasonFragment(Vod vod) {
        this.vod = vod;
    }

    public void setListener(SeasonFragmentCallbacks.SeasonListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is built in code and stays empty until showSeasons inflates the rows into
        // it.
        rowContainer = new LinearLayout(inflater.getContext());
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        return rowContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Activity-scoped, so the fragment sees the seasons the detail screen loaded.
        viewModel = new ViewModelProvider(requireActivity()).get(VodDetailViewModel.class);
        viewModel.getSeasons().observe(getViewLifecycleOwner(), this::showSeasons);
    }

    private void showSeasons(ListResult<VodSeason> result) {
        // Old rows and seasons are all dropped before the new ones are added, so the two lists
        // never mix two results.
        rowContainer.removeAllViews();
        rows.clear();
        seasons.clear();
        seasons.addAll(result.getItems());
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (VodSeason season : seasons) {
            // attachToParent is true, so each row joins rowContainer in order and its place there
            // matches its index in rows.
            RecommendBinding row = DataBindingUtil.inflate(inflater, R.layout.vod_detail_row_list_layout, rowContainer, true);
            row.recommendTitle.setText(season.name);
            EpisodeCardAdapter adapter = new EpisodeCardAdapter(vod.image);
            // The lambda captures this loop's season, so a click reports the season of its own
            // row.
            adapter.setClickListener(holder -> {
                if (listener != null) {
                    listener.onEpisodeClick(season, holder.getItem(), holder.getAdapterPosition());
                }
            });
            UIRecyclerView list = row.recommendList;
            list.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(adapter);
            list.enableFocusMemory();
            // Each row starts empty; its season's episodes go into its adapter when the view model
            // passes them to setItems.
            viewModel.loadEpisodes(season, adapter::setItems);
            rows.add(row);
        }
    }

    /** Focuses the card last focused in the season row, the first one at first. */
    public void selectEpisode(int seasonRowIndex) {
        // Out-of-range indexes, including any index before the seasons arrive, are ignored.
        if (seasonRowIndex < 0 || seasonRowIndex >= rows.size()) {
            return;
        }
        UIRecyclerView list = rows.get(seasonRowIndex).recommendList;
        // A row never focused reports a negative last position, say -1, and max with 0 turns it
        // into the first card.
        list.selectPosition(Math.max(list.getLastFocusPosition(), 0));
    }

    /**
     * A key on the season row at seasonRowIndex, the row focus moves to for up and down. True when
     * it is taken.
     */
    public boolean handleKey(int seasonRowIndex, KeyEvent event) {
        // Returns false when there is no listener, so the host handles the key itself.
        if (seasonRowIndex < 0 || seasonRowIndex >= rows.size() || listener == null) {
            return false;
        }
        VodSeason season = seasons.get(seasonRowIndex);
        UIRecyclerView list = rows.get(seasonRowIndex).recommendList;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down goes to onScrollUp and up to onScrollDown, and the listener's answer is
                // returned as it is.
                return listener.onScrollUp(seasonRowIndex, season);
            case KeyEvent.KEYCODE_DPAD_UP:
                return listener.onScrollDown(seasonRowIndex, season);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left and right are always consumed, even at either end of the row.
                focusScroller.move(list, FocusScroller.Direction.Left);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                focusScroller.move(list, FocusScroller.Direction.Right);
                return true;
            // Other keys, OK included, are left to the host and to the cards' click handling.
            default:
                return false;
        }
    }
}
