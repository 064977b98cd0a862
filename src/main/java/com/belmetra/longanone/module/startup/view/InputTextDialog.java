/*
 * An input dialog whose title comes from a string rather than a resource. It passes itself to the
 * callback on confirm, so the callback decides whether to close it. getText returns the typed
 * text.
 */
package com.belmetra.longanone.module.startup.view;

import androidx.fragment.app.DialogFragment;

import com.belmetra.longanone.common.BlurHelper;
import com.belmetra.longanone.dialog.InputDialogConfig;
import com.belmetra.longanone.dialog.InputDialogFragment;

import java.util.function.Consumer;

/**
 * The input dialog with a plain-text title. Confirming hands the dialog to onInput, which reads
 * getText and closes it or leaves it open.
 */
public class InputTextDialog extends InputDialogFragment {
    private final String title;
    private final Consumer<DialogFragment> onInput;

    public InputTextDialog(String title, Consumer<DialogFragment> onInput) {
        // The zero resource ids and the null value are never shown, because initViews sets the
        // title itself.
        super(new InputDialogConfig(0, 0, null));
        this.title = title;
        this.onInput = onInput;
    }

    /**
     * Replaces the config's resource title and value, which this dialog has none of.
     */
    @Override
    protected void initViews() {
        binding.titleText.setText(title);
        // The confirm button is routed to submit, and therefore to the callback.
        binding.confirmButton.setOnClickListener(v -> submit());
        // Applies the blur effect to the dialog's root layout, using the hosting activity.
        BlurHelper.apply(requireActivity(), binding.rootLayout);
    }

    @Override
    protected void submit() {
        // The dialog passes itself, so the callback can read getText and call dismiss.
        onInput.accept(this);
    }

    public String getText() {
        // Returns an empty string when the field has no text, never null.
        return binding.inputText.getText() == null ? "" : binding.inputText.getText().toString();
    }
}
