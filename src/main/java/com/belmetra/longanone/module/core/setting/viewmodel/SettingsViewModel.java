/*
 * Drives a settings screen. It publishes the main menu, a submenu and an option list as LiveData,
 * and writes the chosen option back to settings or to DecoderUtil. loadOptions and loadSubMenu
 * record the open entries in optionKey and subMenuKey; saveOption uses optionKey to decide what to
 * store and subMenuKey to rebuild the open submenu, so both loads must come first. Main-menu
 * clicks open dialogs and pickers through the navigator, and the confirmed actions either clear
 * history on the disk IO executor or reset preferences and restart the app.
 */
package com.belmetra.longanone.module.core.setting.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.common.ListResultUtil;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.menu.ChannelOrderMode;
import com.belmetra.longanone.ui.dialog.settings.SettingCategory;
import com.belmetra.longanone.ui.dialog.settings.SettingsItem;
import com.belmetra.longanone.ui.settings.menu.MenuProvider;
import com.belmetra.longanone.settings.options.MenuItem;
import com.belmetra.longanone.ui.dialog.option.OptionItem;

import media.player.iptv.core.engine.api.PlayerType;
import media.player.iptv.core.engine.api.DecoderUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SettingsViewModel extends ViewModel {
    @SuppressLint("StaticFieldLeak")
    protected final Context context;
    protected final ISettings settings;
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final ActivityTracker navigator;
    protected final EventBus eventBus;
    protected final MutableLiveData<ListResult<MenuItem>> mainMenuLive = new MutableLiveData<>();
    protected final MutableLiveData<ListResult<MenuItem>> subMenuLive = new MutableLiveData<>();
    protected final MutableLiveData<ListResult<OptionItem<Object>>> optionsLive = new MutableLiveData<>();
    protected final MenuProvider menuProvider;
    /**
     * Entry whose option list is open. saveOption switches on it, so loadOptions must set it
     * before any save; a null value makes that switch throw NullPointerException.
     */
    protected SettingsItem optionKey;
    /**
     * Submenu that is open when an option is saved. Saves for Player, Decoder, BufferType and
     * AdultContent rebuild it through loadSubMenu.
     */
    protected SettingsItem subMenuKey;

    public SettingsViewModel(Context context, ISettings settings, IAppExecutors executors, IRepository repository, ActivityTracker navigator, EventBus eventBus, MenuProvider menuProvider) {
        this.context = context;
        this.settings = settings;
        this.executors = executors;
        this.repository = repository;
        this.navigator = navigator;
        this.eventBus = eventBus;
        this.menuProvider = menuProvider;
    }

    /**
     * Order matters here. Settings are reset before AppRouterType is read, so the style applied is
     * the reset value. Decoder and buffer type live in DecoderUtil, so they are set back to 0
     * separately. The app is then exited, restyled and reopened from the splash screen.
     */
    private void resetPreferences() {
        this.navigator.back();
        this.settings.reset();
        DecoderUtil.setBufferType(this.context, 0);
        DecoderUtil.setDecoder(this.context, 0);
        // valueOf throws IllegalArgumentException if the stored string names no ThemeStyle
        // constant.
        ThemeStyle type = ThemeStyle.valueOf(this.settings.getString(SettingKey.AppRouterType));
        this.navigator.exitApp();
        this.navigator.applyStyle(type);
        this.navigator.openSplash();
    }

    /**
     * Clears live TV and radio channel history plus movie and series history; clearHistoryAsync
     * runs it on the disk IO executor.
     */
    private void clearHistory() {
        this.repository.clearIptvHistory(IptvChannelType.Iptv);
        this.repository.clearIptvHistory(IptvChannelType.Radio);
        this.repository.removeAllHistory(VodType.Movie);
        this.repository.removeAllHistory(VodType.Series);
    }

    /**
     * Exactly one of the two options is selected: true selects the on option (value true), and
     * false selects the off option.
     */
    protected List<OptionItem<Object>> buildBooleanOptions(boolean currentValue) {
        List<OptionItem<Object>> options = new ArrayList<>();
        OptionItem<Object> onOption = new OptionItem<>(R.string.show_on, true);
        onOption.setSelected(currentValue);
        options.add(onOption);

        OptionItem<Object> offOption = new OptionItem<>(R.string.show_off, false);
        offOption.setSelected(!currentValue);
        options.add(offOption);
        return options;
    }

    public LiveData<ListResult<MenuItem>> getMainMenu() {
        return this.mainMenuLive;
    }

    public LiveData<ListResult<OptionItem<Object>>> getOptions() {
        return this.optionsLive;
    }

    public LiveData<ListResult<MenuItem>> getSubMenu() {
        return this.subMenuLive;
    }

    /**
     * Only these four keys act; any other key falls through and does nothing. The clear and reset
     * actions are passed to the confirmation dialogs as callbacks rather than run here.
     */
    public void onMainMenuClick(SettingsItem key) {
        switch (key) {
            case ClearHistory:
                this.navigator.confirmClearHistory(false, SettingsViewModel.this::clearHistoryAsync);
                break;
            case ResetUserPreferences:
                this.navigator.confirmResetSettings(SettingsViewModel.this::resetPreferences);
                break;
            case ChangeStyle:
                this.navigator.showStylePicker();
                break;
            case ChangePassword:
                this.navigator.showPasswordDialog(false);
                break;
        }
    }

    public void loadOptions(SettingsItem key) {
        // Entries of any other kind are ignored and leave optionKey unchanged.
        if (key.getKind() != SettingCategory.OptionList) {
            return;
        }
        // Recorded before the switch, so even a key that reaches the default branch becomes the
        // target of a later saveOption.
        this.optionKey = key;
        final List<OptionItem<Object>> options = new ArrayList<>();
        switch (key) {
            case AutoStart:
                final boolean isAutoStart = this.settings.getBoolean(SettingKey.AutoConnectToLastPortal);
                options.addAll(buildBooleanOptions(isAutoStart));
                break;
            case Player:
                final PlayerType playerType = PlayerType.fromValue(settings.getInt(SettingKey.IptvDefaultPlayer));
                options.add(new OptionItem<>(PlayerType.ExoPlayer.getDisplayName(), PlayerType.ExoPlayer.getValue()));
                options.add(new OptionItem<>(PlayerType.VlcPlayer.getDisplayName(), PlayerType.VlcPlayer.getValue()));

                // Marks the option whose Integer value equals the stored player's value.
                options.forEach(k -> k.setSelected(((Integer) k.getValue()) == playerType.getValue()));
                break;
            case Decoder:
                final int type = DecoderUtil.getDecoder(this.context);
                // Decoder values 0, 1 and 2 mean auto, hardware and software. loadSubMenu uses the
                // same numbers for its labels, so the two must change together.
                options.add(new OptionItem<>(R.string.auto_detect, 0));
                options.add(new OptionItem<>(R.string.hardware_decoder, 1));
                options.add(new OptionItem<>(R.string.software_decoder, 2));
                options.forEach(k -> k.setSelected(((Integer) k.getValue()) == type));
                break;
            case AutoStartDataUpdateMode:
                final LoginMode startDataUpdateMode = LoginMode.of(this.settings.getInt(SettingKey.LoginUpdateMode));
                for (LoginMode mode : LoginMode.values()) {
                    OptionItem<Object> item = new OptionItem<>(mode.getTitleResId(this.context), mode.getValue());
                    item.setSelected(mode.getValue() == startDataUpdateMode.getValue());
                    options.add(item);
                }
                break;
            case IptvChannelNumberOrderMode:
                final int value = this.settings.getInt(SettingKey.IptvChannelNumberMode);
                ChannelOrderMode orderMode = ChannelOrderMode.findByValue(value);
                for (ChannelOrderMode item : ChannelOrderMode.values()) {
                    OptionItem<Object> option = new OptionItem<>(item.getLabelRes(), item.getValue());
                    option.setSelected(((Integer) option.getValue()) == orderMode.getValue());
                    options.add(option);
                }
                break;
            case BufferType:
                final int bufferType = DecoderUtil.getBufferType(this.context);
                // Buffer values 0 and 1 match the labels that loadSubMenu shows.
                options.add(new OptionItem<>(R.string.buffering_show_frame_quick, 0));
                options.add(new OptionItem<>(R.string.buffering_full, 1));
                options.forEach(k -> k.setSelected(((Integer) k.getValue()) == bufferType));
                break;
            case AdultContent:
                final boolean showAdult = this.settings.getBoolean(SettingKey.ShowAdult);
                options.addAll(buildBooleanOptions(showAdult));
                break;
            default:
                // Unknown option keys publish an empty list and return before the postValue below.
                showEmptyOptions();
                return;
        }
        // postValue delivers later on the main thread, so optionsLive does not hold this list yet
        // when the method returns.
        this.optionsLive.postValue(ListResult.of(options));
    }

    public void loadSubMenu(SettingsItem key) {
        // Both SubMenu and ClickSubMenu entries open a submenu; other kinds are ignored and leave
        // subMenuKey as it was.
        if (key.getKind() != SettingCategory.SubMenu && key.getKind() != SettingCategory.ClickSubMenu) {
            return;
        }
        this.subMenuKey = key;

        final List<MenuItem> items;
        switch (key) {
            case PlayerType:
                final PlayerType player = PlayerType.fromValue(this.settings.getInt(SettingKey.IptvDefaultPlayer));
                final int decoder = DecoderUtil.getDecoder(this.context);
                String decoderStr;
                // Maps the stored decoder to a label; for example, a stored 1 shows the hardware
                // decoder label, and an out-of-range 5 shows "-".
                switch (decoder) {
                    case 0:
                        decoderStr = this.context.getString(R.string.auto_detect);
                        break;
                    case 1:
                        decoderStr = this.context.getString(R.string.hardware_decoder);
                        break;
                    case 2:
                        decoderStr = this.context.getString(R.string.software_decoder);
                        break;
                    default:
                        decoderStr = "-";
                }
                final int bufferType = DecoderUtil.getBufferType(this.context);
                String bufferTypeStr;
                switch (bufferType) {
                    case 0:
                        bufferTypeStr = this.context.getString(R.string.buffering_show_frame_quick);
                        break;
                    case 1:
                        bufferTypeStr = this.context.getString(R.string.buffering_full);
                        break;
                    default:
                        bufferTypeStr = "-";
                }
                items = Arrays.asList(
                        new MenuItem(SettingsItem.Player, player, player.getDisplayName()),
                        new MenuItem(SettingsItem.Decoder, decoder, decoderStr),
                        new MenuItem(SettingsItem.BufferType, bufferType, bufferTypeStr));
                break;
            case ParentLock:
                final boolean showAdult = this.settings.getBoolean(SettingKey.ShowAdult);
                items = Arrays.asList(
                        new MenuItem(SettingsItem.AdultContent, showAdult, showAdult ? R.string.show_on : R.string.show_off),
                        new MenuItem(SettingsItem.ChangePassword));
                break;
            default:
                showEmptySubMenu();
                return;
        }
        // Unlike loadOptions, this uses setValue, which publishes at once and must run on the main
        // thread.
        this.subMenuLive.setValue(ListResult.of(items));
    }

    public void loadMainMenu() {
        final List<MenuItem> menus = this.menuProvider.getMenuItems();
        // Publishes the list with the range 0 to menus.size(), covering every item; postValue lets
        // this be called off the main thread.
        this.mainMenuLive.postValue(ListResult.changed(menus, 0, menus.size()));
    }

    protected void clearHistoryAsync() {
        // Only executors are given and no callbacks, so nothing on screen reports when clearing
        // ends.
        FutureUtil.create(SettingsViewModel.this::clearHistory, this.executors.getDiskIOExecutor())
                .action(this.executors.getMainThreadExecutor());
    }

    public void showEmptyOptions() {
        this.optionsLive.setValue(ListResult.empty());
    }

    public void showEmptySubMenu() {
        this.subMenuLive.setValue(ListResult.empty());
    }

    /**
     * optionKey decides what is written. value must be the type that key's options carry, a
     * Boolean or an Integer, or the cast throws ClassCastException; a null value throws
     * NullPointerException on unboxing.
     */
    public void saveOption(Object value) {
        switch (this.optionKey) {
            case AutoStart:
                this.settings.putBoolean(SettingKey.AutoConnectToLastPortal, (boolean) value);
                loadMainMenu();
                break;
            case IptvChannelNumberOrderMode:
                this.settings.putInt(SettingKey.IptvChannelNumberMode, (Integer) value);
                loadMainMenu();
                break;
            case Player:
                int player = (Integer) value;
                // Choosing the current player again returns at once, skipping the event, the
                // submenu reload and the selection update below.
                if (this.settings.getInt(SettingKey.IptvDefaultPlayer) == player) {
                    return;
                }
                this.settings.putInt(SettingKey.IptvDefaultPlayer, player);
                // One choice sets the player for both live TV and VOD, and the change event is
                // posted only after a real change.
                this.settings.putInt(SettingKey.VodDefaultPlayer, player);
                this.eventBus.post(AppEvent.create(ActionType.ChangePlayerType));
                loadSubMenu(subMenuKey);
                break;
            case Decoder:
                DecoderUtil.setDecoder(this.context, (Integer) value);
                loadSubMenu(subMenuKey);
                break;
            case BufferType:
                DecoderUtil.setBufferType(this.context, (Integer) value);
                loadSubMenu(subMenuKey);
                break;
            case AutoStartDataUpdateMode:
                this.settings.putInt(SettingKey.LoginUpdateMode, (Integer) value);
                loadMainMenu();
                break;
            case AdultContent:
                this.settings.putBoolean(SettingKey.ShowAdult, (boolean) value);
                // Showing or hiding adult content posts a category refresh event before the
                // submenu is rebuilt.
                this.eventBus.post(AppEvent.create(ActionType.RefreshCategoryList));
                loadSubMenu(subMenuKey);
                break;
        }
        // Every handled key except an unchanged player, and any key the switch does not list,
        // reaches this selection update; with no published option list it stops here.
        final List<OptionItem<Object>> options = ListResultUtil.getItems(this.optionsLive);
        if (ValueUtil.isListEmpty(options)) {
            return;
        }
        // peek changes the existing option objects in place. An option is selected when
        // Objects.equals matches its value to value, so boxed values compare by content: Integer 1
        // selects the option holding 1.
        List<OptionItem<Object>> updatedOptions = options.stream().peek(option -> option.setSelected(Objects.equals(option.getValue(), value))).collect(Collectors.toList());
        // Republished with setValue over the full range 0 to size, so saveOption must run on the
        // main thread.
        this.optionsLive.setValue(ListResult.changed(updatedOptions, 0, updatedOptions.size()));
    }
}
