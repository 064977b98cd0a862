package com.belmetra.longanone.ui.core.dialog.alert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;
import com.belmetra.longanone.ui.dialog.alert.builder.DialogConfig;

import eightbitlab.com.blurview.BlurView;

import java.util.function.Consumer;

/**
 * The dialog a DialogConfig describes: the title resource is the title, the message resource or
 * the message text the body; the OK button, labelled by the positive resource, runs onPositive,
 * and the cancel button, labelled by the negative resource, runs onNegative. Back runs onCancel,
 * and only works when the config is dismissable. Buttons sit side by side with showButtons, else
 * one above the other. A handler that is not set dismisses.
 */
public class ConfigDialogFragment extends BaseDialogFragment {
    private final DialogConfig config;

    public ConfigDialogFragment(DialogConfig config) {
        super();
        this.config = config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment, container, false);
    }

    @Override
    protected void onViewReady() {
        View root = requireView();
        setCancelable(config.isDismissable());
        root.findViewById(R.id.dialog).getLayoutParams().width = getResources().getDimensionPixelSize(config.getSizeRes());
        setText(root.findViewById(R.id.title), config.getTitleRes(), null);
        setText(root.findViewById(R.id.subtitle), config.getMessageRes(), config.getMessageText());

        LinearLayout buttonGroup = root.findViewById(R.id.btn_group);
        buttonGroup.setOrientation(config.isShowButtons() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        Button okButton = root.findViewById(R.id.ok_button);
        okButton.setText(config.getPositiveRes() != null ? config.getPositiveRes() : R.string.ok);
        okButton.setOnClickListener(v -> handle(config.getOnPositive()));
        Button cancelButton = root.findViewById(R.id.cancel_button);
        if (config.getNegativeRes() == null && config.getOnNegative() == null) {
            cancelButton.setVisibility(View.GONE);
        }
        cancelButton.setText(config.getNegativeRes() != null ? config.getNegativeRes() : R.string.cancel);
        cancelButton.setOnClickListener(v -> handle(config.getOnNegative()));

        BlurHelper.setupBlur(requireActivity(), (BlurView) root, config.isBlurBackground());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (config.getOnCancel() != null) {
            config.getOnCancel().accept(this);
        }
    }

    private void handle(Consumer<DialogFragment> handler) {
        if (handler != null) {
            handler.accept(this);
        } else {
            dismiss();
        }
    }

    /**
     * The text wins over the resource; with neither the view is hidden.
     */
    private static void setText(TextView view, Integer res, String text) {
        if (text != null) {
            view.setText(text);
        } else if (res != null) {
            view.setText(res);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
