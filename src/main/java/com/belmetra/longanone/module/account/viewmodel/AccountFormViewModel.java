package com.belmetra.longanone.module.account.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.mode.AppMode;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.adapter.AccountOption;
import com.belmetra.longanone.ui.account.model.AccountField;
import com.belmetra.longanone.ui.account.naming.NamingMode;
import com.belmetra.longanone.ui.account.label.AccountLabel;
import com.belmetra.longanone.ui.account.option.MacOptionList;
import com.belmetra.longanone.dialog.InputDialogConfig;
import com.belmetra.longanone.ui.dialog.option.OptionListData;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds the add-account form state. Switching protocol clears every text field and resets the MAC
 * to the device value.
 */
public class AccountFormViewModel extends ViewModel {
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    protected final AppContext appContext;
    protected final IAppExecutors executors;
    protected final IRepository repository;
    protected final ISettings settings;
    protected final ActivityTracker navigator;

    protected final MutableLiveData<Boolean> requireLogin;
    protected final MutableLiveData<Boolean> portalFieldsVisible = new MutableLiveData<>(true);
    protected final MutableLiveData<Boolean> playlistFieldsVisible = new MutableLiveData<>(false);
    protected final MutableLiveData<String> nickname = new MutableLiveData<>();
    protected final MutableLiveData<String> serverUrl = new MutableLiveData<>();
    protected final MutableLiveData<String> username = new MutableLiveData<>();
    protected final MutableLiveData<String> password = new MutableLiveData<>();
    protected final MutableLiveData<Integer> serverUrlTip =
            new MutableLiveData<>(R.string.stalker_login_server_url_tip);

    protected final LiveData<Boolean> hasMultipleProtocols;
    protected final MutableLiveData<Protocol> protocol;
    protected final LiveData<String> displayVersion;

    protected final boolean supportsMacPrefix;
    protected final MutableLiveData<String> macAddress;
    protected final MutableLiveData<ListResult<AccountOption>> listItems;

    @SuppressLint("StaticFieldLeak") protected final Context context;

    protected final Protocol[] protocols;
    protected int protocolIndex;

    public AccountFormViewModel(Context context, AppContext appContext, IAppExecutors executors,
            IRepository repository, ISettings settings, ActivityTracker navigator) {
        this.context = context;
        this.appContext = appContext;
        this.executors = executors;
        this.repository = repository;
        this.settings = settings;
        this.navigator = navigator;

        displayVersion = new MutableLiveData<>(appContext.getDisplayVersion());
        macAddress = new MutableLiveData<>(appContext.getMacWithPoint().toUpperCase());
        // The protocols offered depend on the saved start mode.
        protocols = AppMode.fromValue(settings.getInt(SettingKey.AppStartMode)).getProtocols();
        hasMultipleProtocols = new MutableLiveData<>(protocols.length > 1);

        supportsMacPrefix = settings.getBoolean(SettingKey.SupportChangeMacPrefix);
        listItems = new MutableLiveData<>();

        // The saved index is used as-is and must lie within 0..protocols.length-1.
        protocolIndex = settings.getInt(SettingKey.LoginProtocolIndex);
        protocol = new MutableLiveData<>(protocols[protocolIndex]);

        // requireLogin must exist before selectProtocol, which calls setValue on it.
        // selectProtocol also uses listItems and macAddress, which are created above.
        requireLogin = new MutableLiveData<>(defaultRequireLogin(protocol.getValue()));
        selectProtocol(protocol.getValue());
    }

    private void onMacEntered(OptionListData optionData, String text) {
        applyMac((MacOptionList) optionData, text);
    }

    private void onPlaylistPicked(File file) {
        serverUrl.postValue(file.getPath());
    }

    public void nextProtocol() {
        if (ValueUtil.isFalse(hasMultipleProtocols)) {
            return;
        }

        // The index wraps around. With three protocols, index 2 goes to 0.
        protocolIndex++;
        if (protocolIndex >= protocols.length) {
            protocolIndex = 0;
        }
        selectProtocol(protocols[protocolIndex]);
    }

    public void goBack() {
        navigator.back();
    }

    public void onMacFormResult(OptionListData<AccountLabel> optionData) {
        AccountLabel checked = optionData.getChecked().getData();
        if (checked.getMode() == NamingMode.Custom) {
            InputDialogConfig config =
                    new InputDialogConfig(R.string.change_id_prefix, R.string.change_id_prefix_label,
                            text -> onMacEntered(optionData, text));
            config.setErrorMessage(R.string.warning_input_prefix_mac);
            config.setValidator(text -> {
                // Accepts exactly six hex digits, for example "a1B2c3", with no sign before them. Six
                // hex digits always fit in an int.
                if (text != null && text.length() == 6 && Character.digit(text.charAt(0), 16) >= 0) {
                    try {
                        Integer.parseInt(text, 16);
                        return true;
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
                return false;
            });
            navigator.showInputDialogConfig(config);
        } else {
            // A preset choice uses the label's value directly as the new id.
            String newId = checked.getValue();
            macAddress.setValue(newId);
            updateItemValue(AccountField.UserId, newId);
        }
    }

    public void applyMac(MacOptionList macList, String text) {
        // The length and the unsigned first digit are checked again here because applyMac is public
        // and not only reached through the validator.
        if (text == null || text.length() != 6 || Character.digit(text.charAt(0), 16) < 0) {
            navigator.showToast(R.string.warning_input_prefix_mac);
            return;
        }
        try {
            Integer.parseInt(text, 16);
            text = text.toUpperCase();
            // For example, "a1b2c3" becomes "A1:B2:C3" before the prefix is applied.
            String mac = text.substring(0, 2) + ":" + text.substring(2, 4) + ":"
                    + text.substring(4, 6);
            String newId = macList.applyPrefix(mac);
            AccountLabel label = macList.getSelected().getData();
            // macAddress only changes for a Custom label. Otherwise only the list row value is
            // updated. The custom entry is treated as the last option.
            if (label.getMode() == NamingMode.Custom) {
                // Insert to custom
                macList.setChecked(macList.getOptions().size() - 1);
                label.setValue(newId);
                macAddress.setValue(newId);
            }
            updateItemValue(AccountField.UserId, newId);
        } catch (NumberFormatException e) {
            navigator.showToast(R.string.warning_input_prefix_mac);
        }
    }

    public void previousProtocol() {
        if (ValueUtil.isFalse(hasMultipleProtocols)) {
            return;
        }
        protocolIndex--;
        // The index wraps around. Index 0 goes to protocols.length - 1.
        if (protocolIndex < 0) {
            protocolIndex = protocols.length - 1;
        }
        selectProtocol(protocols[protocolIndex]);
    }

    protected void refreshItems() {
        // Without MAC prefix support, listItems never gets a value, so updateItemValue does
        // nothing.
        if (!supportsMacPrefix) {
            return;
        }
        Protocol protocol = this.protocol.getValue();
        if (protocol == null) {
            return;
        }
        List<AccountOption> items = new ArrayList<>();
        // Only Stalker gets a User ID row. Other protocols publish an empty list.
        switch (protocol) {
            case Stalker:
                items.add(new AccountOption(AccountField.UserId,
                        Integer.valueOf(R.drawable.ic_addportal_prefix_mac), "User ID",
                        macAddress.getValue(), Integer.valueOf(R.drawable.ic_move_down)));
                break;
            default:
        }
        listItems.setValue(ListResult.of(items));
    }

    public void resetProtocol() {
        // Reloads the saved index, drops the in-memory choice, and clears the fields through
        // selectProtocol.
        protocolIndex = settings.getInt(SettingKey.LoginProtocolIndex);
        selectProtocol(protocols[protocolIndex]);
    }

    public void pickPlaylistFile() {
        // Accepts absolute paths ending in .m3u or .m3u8.
        navigator.openFilePicker("^/.*\\.(m3u8|m3u)$", this::onPlaylistPicked);
    }

    public void submitLogin() {
        Account account = new Account();
        String nickname = this.nickname.getValue();
        // Reads protocolIndex, not the protocol LiveData. selectProtocol keeps the two in step.
        Protocol protocol = protocols[protocolIndex];
        if (TextUtils.isEmpty(nickname)) {
            navigator.showToast(R.string.portal_nickname_is_empty);
            return;
        }
        String serverUrl = this.serverUrl.getValue();
        if (TextUtils.isEmpty(serverUrl)) {
            navigator.showToast(R.string.portal_url_is_empty);
            return;
        }
        // Validate url.
        try {
            // For PlayList, a leading "/" means a local file. Any other value must parse as a URL,
            // so "example.com" without a scheme is rejected. Only the syntax is checked and no
            // connection is made.
            if (protocol == Protocol.PlayList && serverUrl != null && serverUrl.startsWith("/")) {
                // File.
                File file = new File(serverUrl);
                if (!file.exists()) {
                    navigator.showToast(R.string.file_is_not_exist);
                    return;
                }
            } else {
                // Url.
                new URL(serverUrl);
            }
        } catch (MalformedURLException e) {
            navigator.showToast(R.string.bad_url_format);
            return;
        }

        // Credentials are copied only when login is required. Otherwise the account's username and
        // password stay unset.
        if (ValueUtil.isTrue(requireLogin.getValue())) {
            if (TextUtils.isEmpty(username.getValue())) {
                navigator.showToast(R.string.username_is_empty);
                return;
            }
            if (TextUtils.isEmpty(password.getValue())) {
                navigator.showToast(R.string.password_is_empty);
                return;
            }
            account.username = username.getValue();
            account.password = password.getValue();
        }

        account.protocol = protocol;
        account.nickname = nickname;
        account.serverUrl = serverUrl;
        account.apiUrl = null;
        account.setMac(macAddress.getValue());
        saveAccount(account);
    }

    public void updateItemValue(AccountField field, String value) {
        if (listItems.getValue() == null) {
            return;
        }
        // Matching rows are replaced with new AccountOption objects and a new list is published,
        // rather than editing the current items.
        List<AccountOption> newItems = new ArrayList<>();
        for (AccountOption item : listItems.getValue().getItems()) {
            if (item.getField() == field) {
                item = new AccountOption(field, item.getIcon(), item.getLabel(), value, item.getActionIcon());
            }
            newItems.add(item);
        }
        listItems.setValue(ListResult.of(newItems));
    }

    protected void selectProtocol(Protocol protocol) {
        // Order matters: requireLogin is set before the switch below, because the Xtream tip reads
        // it.
        nickname.setValue("");
        serverUrl.setValue("");
        username.setValue("");
        password.setValue("");
        requireLogin.setValue(defaultRequireLogin(protocol));
        macAddress.setValue(appContext.getMacWithPoint().toUpperCase());
        this.protocol.setValue(protocol);
        switch (protocol) {
            case Stalker:
                serverUrlTip.setValue(R.string.stalker_login_server_url_tip);
                portalFieldsVisible.setValue(true);
                playlistFieldsVisible.setValue(false);
                break;
            case Xtream:
                if (ValueUtil.isTrue(requireLogin)) {
                    serverUrlTip.setValue(R.string.xtream_login_server_url_tip);
                } else {
                    serverUrlTip.setValue(R.string.xtream_m3u8_login_server_url_tip);
                }
                portalFieldsVisible.setValue(true);
                playlistFieldsVisible.setValue(false);
                break;
            case PlayList:
                serverUrlTip.setValue(R.string.playlist_login_server_url_tip);
                portalFieldsVisible.setValue(false);
                playlistFieldsVisible.setValue(true);
                break;
        }
        refreshItems();
    }

    public void toggleRequireLogin() {
        // A null value counts as false, so toggling it gives true.
        boolean newValue = !ValueUtil.isTrue(requireLogin);
        requireLogin.setValue(newValue);
        if (protocol.getValue() == Protocol.Xtream) {
            if (newValue) {
                serverUrlTip.setValue(R.string.xtream_login_server_url_tip);
            } else {
                serverUrlTip.setValue(R.string.xtream_m3u8_login_server_url_tip);
            }
        }
    }

    public void onItemAction(AccountField field) {
        switch (field) {
            case UserId:
                OptionListData optionData = new MacOptionList(context, appContext, macAddress.getValue());
                // The cast to a raw Consumer matches the raw OptionListData type.
                optionData.setOnResult((Consumer<OptionListData>) this::onMacFormResult);
                navigator.openAccountPicker(optionData);
                break;
        }
    }

    /**
     * Only Xtream reads a setting. Every other protocol defaults to no login.
     */
    protected boolean defaultRequireLogin(Protocol protocol) {
        switch (protocol) {
            case Stalker:
                return false;
            case Xtream:
                return settings.getBoolean(SettingKey.DefaultLoginRequiredInXtream);
            case PlayList:
                return false;
        }
        return false;
    }

    public LiveData<Boolean> getHasMultipleProtocols() {
        return hasMultipleProtocols;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getRequireLogin() {
        return requireLogin;
    }

    public LiveData<Boolean> getPlaylistFieldsVisible() {
        return playlistFieldsVisible;
    }

    public LiveData<Boolean> getPortalFieldsVisible() {
        return portalFieldsVisible;
    }

    public LiveData<String> getMacAddress() {
        return macAddress;
    }

    public LiveData<ListResult<AccountOption>> getItems() {
        return listItems;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public LiveData<Protocol> getProtocol() {
        return protocol;
    }

    public MutableLiveData<String> getNickname() {
        return nickname;
    }

    public MutableLiveData<String> getServerUrl() {
        return serverUrl;
    }

    public LiveData<Integer> getServerUrlTip() {
        return serverUrlTip;
    }

    public MutableLiveData<String> getUsername() {
        return username;
    }

    public LiveData<String> getDisplayVersion() {
        return displayVersion;
    }

    protected void saveAccount(Account account) {
        // The repository write runs on the disk IO executor. onFinish is delivered through the
        // main thread executor.
        FutureUtil.create(() -> createAccount(account), executors.getDiskIOExecutor())
                .onFinish(navigator::back)
                .action(executors.getMainThreadExecutor());
    }

    private Long createAccount(Account account) throws Exception {
        return repository.create(account);
    }
}
