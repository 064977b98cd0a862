/*
 * Holds the track chooser's views, set once by the constructor and never reassigned. A subclass
 * supplies them from the inflated dialog, and the dialog code fills the two lists and reads the
 * save button.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of vod_audio_and_subtitle_dialog, the audio and subtitle track chooser.
 */
public abstract class AudioSubtitleBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout audioLayout;

    @NonNull
    public final ListView audioList;

    @NonNull
    public final TextView audioTitle;

    /**
     * The dialog's code listens on this to apply the chosen audio and subtitle tracks.
     */
    @NonNull
    public final Button saveBtn;

    @NonNull
    public final ListView subList;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final LinearLayout subtitleLayout;

    /**
     * Each section has its own layout, list and title, so a section can be hidden without touching
     * the other.
     */
    protected AudioSubtitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout audioLayout, ListView audioList, TextView audioTitle, Button saveBtn,
            ListView subList, TextView subTitle, LinearLayout subtitleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioLayout = audioLayout;
        this.audioList = audioList;
        this.audioTitle = audioTitle;
        this.saveBtn = saveBtn;
        this.subList = subList;
        this.subTitle = subTitle;
        this.subtitleLayout = subtitleLayout;
    }
}
