/*
 * Helpers shared by the live TV view model tests: they make a player the way the player screens
 * do, read what it was told to play, and flatten the view models' list results into items and
 * joined names.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import media.player.iptv.core.engine.api.IptvPlayer;
import media.player.iptv.core.engine.api.PlayerFactory;
import media.player.iptv.core.engine.api.PlayerType;

/** What the live TV tests share: view models and players made as the screens make them. */
public final class LiveTv {
    /**
     * No instances: only static helpers.
     */
    private LiveTv() {
    }

    /** A player of the chosen type in a plain container, as the player screens create it on resume. */
    public static IptvPlayer player() {
        Application app = RuntimeEnvironment.getApplication();
        // The type follows the stored live TV default player, so a test that changed that setting
        // gets the matching player.
        PlayerType type = PlayerType.fromValue(AppTest.get(ISettings.class).getInt(SettingKey.IptvDefaultPlayer));
        return AppTest.get(PlayerFactory.class).createPlayer(new FrameLayout(app), type);
    }

    /** The URL the player stand-in was last asked to play ("null" before any). */
    public static String playedUrl(IptvPlayer player) {
        // The URL is read from the player's private "url" field by reflection; String.valueOf
        // turns a null field into "null", so startsWith and equals checks never throw.
        Object url = ReflectionHelpers.getField(player, "url");
        return String.valueOf(url);
    }

    public static <T> List<T> items(LiveData<ListResult<T>> list) {
        // A list result not yet posted reads as an empty list, so size checks inside waitFor just
        // keep waiting instead of throwing.
        return list.getValue() == null ? new ArrayList<>() : list.getValue().getItems();
    }

    /** What each row shows, e.g. the names, joined by ", ". */
    public static <T> String names(LiveData<ListResult<T>> list, Function<T, String> name) {
        // Maps each item through the given function and joins the results, e.g. "Demo News, Demo
        // Weather".
        return items(list).stream().map(name).collect(Collectors.joining(", "));
    }
}
