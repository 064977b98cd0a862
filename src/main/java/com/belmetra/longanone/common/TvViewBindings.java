package com.belmetra.longanone.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.adapter.AccountAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Static view binding helpers. A null channel or EPG shows the no_information string, or empty
 * text where noted.
 */
public class TvViewBindings {
    private static Bitmap cachedLogo;

    public static void bindChannelName(TextView view, TvChannel channel) {
        if (channel == null) {
            view.setText(R.string.no_information);
        } else {
            String channelName = "";
            // A positive categoryNumber takes priority over number. For example, categoryNumber 0,
            // number 12 and name "News" give "12  News" with two spaces.
            if (channel.categoryNumber > 0) {
                channelName += channel.categoryNumber;
            } else {
                channelName += channel.number;
            }
            if (channel.name != null) {
                // Concatenation keeps only the plain text of the parsed HTML, so entities are
                // decoded and styling is dropped.
                channelName += "  " + Html.fromHtml(channel.name, 0);
            }
            view.setText(channelName);
        }
    }

    public static void bindChannelNumber(TextView view, TvChannel channel) {
        // A missing name hides the number as well, and the text is empty rather than
        // no_information.
        if (channel == null || channel.name == null) {
            view.setText("");
        } else {
            int number = channel.categoryNumber;
            if (number <= 0) {
                number = channel.number;
            }
            view.setText(String.valueOf(number));
        }
    }

    public static void bindChannelNameHtml(TextView view, TvChannel channel) {
        if (channel == null || channel.name == null) {
            view.setText(R.string.no_information);
        } else {
            view.setText(Html.fromHtml(channel.name, 0));
        }
    }

    public static void bindEpg(TextView view, TvEpg data) {
        if (data == null) {
            view.setText(R.string.no_information);
        } else if (TextUtils.isEmpty(data.title)) {
            view.setText(R.string.no_information);
        } else {
            view.setText(data.formatEpg(view.getContext()));
        }
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    public static void bindDuration(TextView view, long duration) {
        view.setText(ValueUtil.formatDuration(duration));
    }

    @SuppressLint("CheckResult")
    public static void loadImage(ImageView view, String url) {
        // An empty url leaves whatever image the view already holds.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ImageLoader.load(view.getContext(), url).into(view);
    }

    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholder(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.video_big_item_bg);
            return;
        }

        ImageLoader.load(view.getContext(), url)
                .placeholder(R.drawable.video_big_item_bg)
                .error(R.drawable.video_big_item_bg)
                .into(view);
    }

    @SuppressLint("CheckResult")
    public static void loadLiveIcon(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.ic_live_icon_tv);
            return;
        }

        ImageLoader.load(view.getContext(), url)
                .placeholder(R.drawable.ic_live_icon_tv)
                .error(R.drawable.ic_live_icon_tv)
                .dontTransform()
                .into(view);
    }

    public static void loadLogo(ImageView view, Drawable defaultLogo) {
        // A fixed file path. It takes priority over defaultLogo whenever the file exists.
        File logo = new File("/etc/stalker_logo.png");
        if (logo.exists()) {
            // The logo is decoded once per process, so later changes to the file are not picked
            // up. After a failed read or decode, cachedLogo stays null, the view gets a null
            // bitmap, and the next call tries again.
            if (cachedLogo == null) {
                try (FileInputStream is = new FileInputStream(logo)) {
                    cachedLogo = BitmapFactory.decodeStream(is);
                } catch (IOException e) {
                    // Ignore
                }
            }
            view.setImageBitmap(cachedLogo);
        } else {
            view.setImageDrawable(defaultLogo);
        }
    }

    public static void bindConnectionColor(TextView view, AccountAdapter.AccountItem item) {
        int color = Color.WHITE;
        // Connected takes priority over selected. Anything else is white.
        if (item.isConnected()) {
            color = Color.GREEN;
        } else if (item.isSelected()) {
            color = ThemeUtil.getAttrColor(view.getContext(), R.attr.login_connected_color);
        }
        view.setTextColor(color);
    }
}
