/*
 * Shows a leanback guided settings page with an adult-content switch and a parental-lock entry.
 * onCreateActions reads the ShowAdult setting, remembers it, and builds one expandable action
 * whose two sub-rows are the on and off labels, with the current one checked. Picking a checked
 * sub-row writes the matching boolean back to settings and refreshes the parent row's description.
 * onStop posts a sticky RefreshCategoryList event only when the stored value differs from the
 * value read at creation. Clicking the second action asks the navigator for the password dialog.
 */
package com.belmetra.longanone.module.main.settings.pages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ParentalControlFragment extends BaseSettingsFragment {
    private static final String TAG = ParentalControlFragment.class.getSimpleName();

    private GuidedAction adultAction;
    /**
     * Index 0 holds the "on" label and index 1 the "off" label; sub-action ids are these indices,
     * so onSubGuidedActionClicked maps a clicked id straight back to its label.
     */
    private String[] optionLabels = new String[2];
    private String selectedOption;

    ISettings settings;
    ActivityTracker navigator;
    EventBus eventBus;

    private boolean showAdult;

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = getString(R.string.parent_control);
        Drawable icon = getResources().getDrawable(R.drawable.ic_parent_lock);
        return new GuidanceStylist.Guidance(title, null, null, icon);
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        optionLabels[0] = getString(R.string.show_on);
        optionLabels[1] = getString(R.string.show_off);
        selectedOption = optionLabels[0];

        List<GuidedAction> subActions = new ArrayList<>();
        // Kept so onStop can tell whether the setting changed while this page was open.
        showAdult = settings.getBoolean(SettingKey.ShowAdult);

        // 设置选中的选项
        if (!showAdult) {
            selectedOption = optionLabels[1];
        }
        // Ends up holding the label of the checked row and becomes the parent row's description.
        String selected = "";
        // The row whose label equals selectedOption is created checked; the other is unchecked.
        for (int i = 0; i < optionLabels.length; i++) {
            if (optionLabels[i].equals(selectedOption)) {
                selected = optionLabels[i];
                subActions.add(OptionRowFactory.create(getContext(), i, optionLabels[i], null, true));
            } else {
                subActions.add(OptionRowFactory.create(getContext(), i, optionLabels[i], null, false));
            }
        }

        adultAction = new GuidedAction.Builder()
                .id(1)
                .title(getString(R.string.adult_content_manager))
                .description(selected).build();
        adultAction.setSubActions(subActions);


        // Id 2 is the id onGuidedActionClicked checks before opening the parental lock.
        GuidedAction unlockAction = new GuidedAction.Builder()
                .id(2)
                .title(getString(R.string.parental_lock)).build();

        actions.add(adultAction);
        actions.add(unlockAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Toggling on and then back off before leaving matches the opening value, so no event is
        // posted.
        if (showAdult == settings.getBoolean(SettingKey.ShowAdult))
            return;

        eventBus.postSticky(AppEvent.create(ActionType.RefreshCategoryList));
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == 2) {
            navigator.showPasswordDialog(true);
        }
    }

    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        // Only a sub-row reported as checked changes the setting.
        if (action.isChecked()) {
            int subId = (int) action.getId();
            // Guards the array index: ids 0 and 1 are the only ones that map to a label.
            if (subId < optionLabels.length) {
                String showAdultText = optionLabels[subId];
                // Id 0 gives the "on" label and stores true; id 1 gives the "off" label and stores
                // false.
                if (showAdultText.equals(getContext().getString(R.string.show_on)))
                    settings.putBoolean(SettingKey.ShowAdult, true);
                else
                    settings.putBoolean(SettingKey.ShowAdult, false);
                adultAction.setDescription(optionLabels[subId]);
                // Position 0 is adultAction because it was added to the list first.
                notifyActionChanged(0);
            }
        }
        return super.onSubGuidedActionClicked(action);
    }

}
