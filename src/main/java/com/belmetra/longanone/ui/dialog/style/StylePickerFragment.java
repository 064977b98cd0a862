/*
 * Shows the style list dialog and turns a pick into a restart. The view is inflated from
 * change_style_layout, and onViewReady wires the adapter and the blur. A click hands the chosen
 * ThemeStyle's type to the ActivityTracker.
 */
package com.belmetra.longanone.ui.dialog.style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;

/**
 * Lists the styles over the blurred screen. Picking one stores it and restarts the app from the
 * splash screen, so that every screen takes the new theme.
 */
public class StylePickerFragment extends BaseDialogFragment {
    protected ActivityTracker navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_style_layout, container, false);
    }

    @Override
    protected void onViewReady() {
        View root = requireView();
        UIRecyclerView list = root.findViewById(R.id.option_list);
        StyleListAdapter adapter = new StyleListAdapter();
        adapter.setOnItemClickListener(this::onStyleClicked);
        list.setAdapter(adapter);
        // Gives the list the default focus, so the remote's keys start in it.
        list.setFocusedByDefault(true);
        // Applies the blur to the layout's blurView, using the hosting activity.
        BlurHelper.apply(requireActivity(), root.findViewById(R.id.blurView));
    }

    private void onStyleClicked(RecyclerViewHolder<ThemeStyle> holder) {
        // The dialog is dismissed before the style is stored and the app exits; the splash screen
        // is opened last, after exitApp.
        dismiss();
        navigator.applyStyle(holder.getData().getType());
        navigator.exitApp();
        navigator.openSplash();
    }
}
