/*
 * Holder handed to an input dialog. The title, value and consumer are fixed at construction, while
 * errorMessageRes and validator are public fields that the setters also write. Those two can
 * therefore be set at any time after construction, either directly or through the setters.
 */
package com.belmetra.longanone.dialog;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * What an InputDialogFragment asks for: its title, the text the field starts with (both string
 * resources), an optional validator with its error message, and where accepted input goes.
 */
public class InputDialogConfig {
    private final int titleRes;
    private final int valueRes;
    private final Consumer<String> onInput;
    /** Shown when the validator refuses the input; 0 for the generic warning. */
    public int errorMessageRes;
    /** Null accepts any non-empty input. */
    public Function<String, Boolean> validator;

    public InputDialogConfig(int titleRes, int valueRes, Consumer<String> onInput) {
        this.titleRes = titleRes;
        this.valueRes = valueRes;
        this.onInput = onInput;
    }

    public int getTitle() {
        return titleRes;
    }

    public int getValue() {
        return valueRes;
    }

    public void setErrorMessage(int errorMessageRes) {
        this.errorMessageRes = errorMessageRes;
    }

    public void setValidator(Function<String, Boolean> validator) {
        this.validator = validator;
    }

    public void onInput(String text) {
        // Passes the text to the consumer given at construction; the validator is not applied
        // here.
        onInput.accept(text);
    }
}
