/*
 * A dialog for picking the audio track and the subtitle of the playing video. Each list shows its
 * current choice. Clicks only move the pending index and the adapter's mark. Save then sends the
 * chosen track ids to the activity's VodPlayerViewModel and dismisses. A list with no entries
 * hides its layout.
 */
package com.belmetra.longanone.module.vod.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.binding.AudioSubtitleBaseBinding;
import com.belmetra.longanone.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;
import com.belmetra.longanone.vod.list.AudioSubAdapter;

import media.player.iptv.core.engine.api.TrackInfo;

import java.util.List;

/**
 * The audio tracks and the subtitles of what plays, side by side, each with its current one
 * marked. A choice moves the mark; Save applies both choices to the player and closes. A list
 * without tracks is hidden.
 */
public class AudioSubtitleFragment extends BaseDialogFragment {
    private final List<TrackInfo> tracks;
    private final List<TrackInfo> subtitles;
    private final AudioSubAdapter trackAdapter;
    private final AudioSubAdapter subtitleAdapter;
    /**
     * The pending audio choice, which is a position in tracks and can start out of range, for
     * example -1.
     */
    private int trackIndex;
    /**
     * The pending subtitle choice, which is a position in subtitles and follows the same rule as
     * trackIndex.
     */
    private int subtitleIndex;
    protected AudioSubtitleBaseBinding binding;

    /**
     * The indices are stored and marked as given, without a range check. The check happens only in
     * save.
     */
    public AudioSubtitleFragment(List<TrackInfo> tracks, int trackIndex, List<TrackInfo> subtitles, int subtitleIndex) {
        this.tracks = tracks;
        this.subtitles = subtitles;
        this.trackIndex = trackIndex;
        this.subtitleIndex = subtitleIndex;
        trackAdapter = new AudioSubAdapter(tracks);
        trackAdapter.setSelectedIndex(trackIndex);
        subtitleAdapter = new AudioSubAdapter(subtitles);
        // The marks are set before any view exists, so the lists open with the current choices
        // highlighted.
        subtitleAdapter.setSelectedIndex(subtitleIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vod_audio_and_subtitle_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady() {
        // Called from onViewReady, after onCreateView has inflated the binding.
        setupList(binding.audioLayout, binding.audioList, trackAdapter, tracks);
        setupList(binding.subtitleLayout, binding.subList, subtitleAdapter, subtitles);
        binding.audioList.setOnItemClickListener((parent, view, position, id) -> {
            // Only the pending index and the mark change; nothing reaches the player until Save is
            // pressed.
            trackIndex = position;
            trackAdapter.setSelectedIndex(position);
            // Redraws the list so that the mark moves to the clicked row.
            trackAdapter.notifyDataSetChanged();
        });
        binding.subList.setOnItemClickListener((parent, view, position, id) -> {
            subtitleIndex = position;
            subtitleAdapter.setSelectedIndex(position);
            subtitleAdapter.notifyDataSetChanged();
        });
        binding.saveBtn.setOnClickListener(v -> save());
    }

    private void setupList(View layout, ListView list, AudioSubAdapter adapter, List<TrackInfo> items) {
        // An empty list hides its whole layout, but it still gets an adapter.
        layout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        list.setAdapter(adapter);
    }

    private void save() {
        // Scoped to the activity, so this is the view model instance of the activity that hosts
        // the dialog.
        VodPlayerViewModel viewModel = new ViewModelProvider(requireActivity()).get(VodPlayerViewModel.class);
        // An out-of-range index, such as -1 for no choice, skips the audio call and leaves the
        // player's track as it was.
        if (trackIndex >= 0 && trackIndex < tracks.size()) {
            viewModel.selectAudioTrack(tracks.get(trackIndex).getId());
        }
        // The subtitle choice is range-checked the same way, independently of the audio choice.
        if (subtitleIndex >= 0 && subtitleIndex < subtitles.size()) {
            viewModel.selectSubtitleTrack(subtitles.get(subtitleIndex).getId());
        }
        // The dialog closes whether or not any track was applied.
        dismiss();
    }
}
