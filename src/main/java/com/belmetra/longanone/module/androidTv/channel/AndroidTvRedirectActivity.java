/*
 * Opens playback from an Android TV home-screen link or a global-search suggestion. onCreate turns
 * the intent data into a channel link and rejects links with no query parameters. It then hands
 * the link to the view model and calls connect. Account connection events decide between starting
 * playback and closing with a message.
 */
package com.belmetra.longanone.module.androidTv.channel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

public class AndroidTvRedirectActivity extends EventActivity {

    protected AndroidTvRedirectViewModel viewModel;
    protected ActivityTracker navigator;
    protected IRepository repository;

    /**
     * DoneConnectAccount starts playback once login has finished. The FailureConnectAccount
     * payload is cast to String, so it must carry the message text.
     */
    @Override
    protected void onEventReceived(AppEvent event) {
        super.onEventReceived(event);
        switch (event.getActionType()) {
            case DoneConnectAccount:
                viewModel.openPlaybackAsync();
                break;
            case FailureConnectAccount:
                navigator.showToast((String) event.getPayload());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        // A global-search suggestion (or search) is turned into the channel link it names; one
        // that names nothing gets an empty link.
        if (!Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            ProgramData item = ProgramData.fromSuggestion(getIntent().getData(), repository);
            getIntent().setData(item == null ? Uri.EMPTY : TvChannelHelper.buildChannelUri(item));
        }
        Uri uri = getIntent().getData();
        // Uri.EMPTY has no query parameters, so a suggestion that matched nothing ends here.
        if (getIntent().getData().getQueryParameterNames().isEmpty()) {
            navigator.showToast(R.string.msg_invalid_link);
            finish();
            return;
        }

        this.viewModel = new ViewModelProvider(this).get(AndroidTvRedirectViewModel.class);
        // The link must be set before connect, since playback parses the stored uri.
        viewModel.setUri(uri);
        viewModel.connect();
    }
}
