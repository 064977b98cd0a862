/*
 * Shows a dialog with a title and an editable field filled from an InputDialogConfig, and hands
 * the entered text to the config's onInput once it passes validation. The confirm button and the
 * keyboard's Go or Search action both lead to submit. The keyboard path hides the keyboard first
 * and submits 500 ms later. The binding is created in onCreateView, and initViews and submit read
 * it, so they must run after that. Input that fails validation keeps the dialog open and shows a
 * toast.
 */
package com.belmetra.longanone.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belmetra.longanone.binding.InputDialogBinding;
import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;

public class InputDialogFragment extends BaseDialogFragment {
    protected InputDialogBinding binding;
    private final InputDialogConfig config;

    public InputDialogFragment(InputDialogConfig config) {
        super();
        this.config = config;
    }

    /**
     * Returning true consumes Go and Search. Any other action returns false, so the TextView's
     * default handling still applies.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
            ThemeUtil.hideKeyboard(v);
            v.postDelayed(this::submit, 500);
            return true;
        }

        return false;
    }

    private void onConfirmClick(View v) {
        submit();
    }

    @Override
    protected void initViews() {
        super.initViews();

        binding.titleText.setText(config.getTitle());
        binding.inputText.setText(config.getValue());
        binding.inputText.setOnEditorActionListener(this::onEditorAction);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        BlurHelper.apply(requireActivity(), binding.rootLayout);
    }

    /**
     * With a validator, its answer alone decides, so it may even accept an empty string. Without
     * one, only non-empty text passes: "" shows the warning, and "abc" goes to onInput and closes
     * the dialog.
     */
    protected void submit() {
        if (binding.inputText.getText() == null) { // No text at all: just dismiss
            dismiss();
            return;
        }

        Editable editable = binding.inputText.getText();
        String result = editable == null ? "" : editable.toString();
        // Without a validator any non-empty input is accepted
        if (config.validator != null ? config.validator.apply(result) : !TextUtils.isEmpty(result)) {
            config.onInput(result);
            dismiss();
        } else {
            // An errorMessageRes of 0 or below means no custom message was set, so the generic
            // warning string is shown instead.
            if (config.errorMessageRes > 0) {
                ThemeUtil.showToast(requireContext(), config.errorMessageRes);
            } else {
                ThemeUtil.showToast(requireContext(), R.string.warning_please_enter_the_characters_correctly);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InputDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
