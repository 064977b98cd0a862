/*
 * Drives the guide from the shared IptvViewModel. setupViews binds the layout, selects the playing
 * channel and asks for its days. Focusing a day selects it in the view model, whose programme list
 * then fills the second list. Focusing a programme marks it current, and a click asks the view
 * model to play its recording. onDestroyView clears the selected day in the view model.
 */
package com.belmetra.longanone.module.iptv.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.binding.IptvChannelBindingBase;
import com.belmetra.longanone.iptv.EpgTableWeekAdapter;
import com.belmetra.longanone.iptv.TvEpgAdapter;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.stalker_pure.R;

/**
 * The programme guide of the playing channel (BaseRouter.openIptvGuide): the days, and the
 * programmes of the focused day. A click on a programme with a recording plays it.
 */
public class IptvGuideFragment extends BaseDialogFragment {
    protected IptvViewModelFactory viewModelFactory;

    protected IptvChannelBindingBase binding;
    protected IptvViewModel viewModel;
    protected EpgTableWeekAdapter weekAdapter;
    protected TvEpgAdapter epgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.iptv_epg_table_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setupViews() {
        // Created against the activity, not this dialog, so the guide works on the view model that
        // holds the playing channel.
        viewModel = viewModelFactory.create(requireActivity());
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        weekAdapter = new EpgTableWeekAdapter();
        weekAdapter.setOnItemFocusListener(this::onWeekFocused);
        binding.weekList.setAdapter(weekAdapter);
        epgAdapter = new TvEpgAdapter();
        epgAdapter.setOnItemClickListener(this::onEpgClicked);
        epgAdapter.setOnItemFocusListener((holder, hasFocus) -> viewModel.setCurrentEpg(holder.getItem()));
        binding.epgList.setAdapter(epgAdapter);

        viewModel.getEpgWeekList().observe(this, this::showDays);
        viewModel.getEpgList().observe(this, epgAdapter::setResult);
        // The playing channel is selected first, so refreshEpgWeeks runs with it selected; a null
        // value is passed on as it is.
        viewModel.selectChannel(viewModel.getPlayingChannel().getValue());
        viewModel.refreshEpgWeeks();
    }

    /** Today gets the focus. */
    private void showDays(ListResult<TvEpgWeek> result) {
        weekAdapter.setResult(result);
        // index gives -1 when no day is today, for example a week that does not contain the
        // current date, and then no day is focused.
        int today = ValueUtil.index(weekAdapter.getItems(), (i, day) -> day.isToday());
        if (today != -1) {
            binding.weekList.focusPosition(today);
        }
    }

    private void onWeekFocused(BaseViewHolder<TvEpgWeek> holder, boolean hasFocus) {
        // Focus loss is ignored, so only the newly focused day gets selected.
        if (hasFocus) {
            viewModel.selectEpgWeek(holder.getItem());
        }
    }

    private void onEpgClicked(BaseViewHolder<TvEpg> holder) {
        viewModel.playRecording(holder.getItem());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view model belongs to the activity and outlives this view, so the day selection it
        // keeps is cleared here.
        viewModel.clearEpgWeek();
    }
}
