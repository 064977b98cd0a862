/*
 * Holds the settings for an alert dialog: texts or string resources for the title, message and
 * buttons, click callbacks, and flags for blur, buttons and dismissal. The with methods set one
 * field and return the same instance, so calls can be chained into one expression. The getters
 * hand those values to whatever builds the dialog. Until a setter is called, cancelable,
 * blurBackground, showTitle, showButtons and dismissable are true, keepOpen is false, and sizeRes
 * is the small blur dialog dimension.
 */
package com.belmetra.longanone.ui.dialog.alert.builder;

import androidx.fragment.app.DialogFragment;

import com.belmetra.longanone.stalker_pure.R;

import java.util.function.Consumer;

public class DialogConfig {
    protected String titleText;
    /**
     * The resource fields are boxed Integer, so null means no resource was set, as opposed to a
     * real id.
     */
    protected Integer titleRes;

    protected String messageText;
    protected Integer messageRes;
    protected boolean cancelable = true;
    protected Integer negativeRes;
    protected String negativeText;
    /**
     * Each callback receives the DialogFragment that was acted on, so it can dismiss or query that
     * dialog.
     */
    protected Consumer<DialogFragment> onNegative;
    protected Integer positiveRes;
    protected String positiveText;
    protected Consumer<DialogFragment> onPositive;

    protected Integer neutralRes;
    protected String neutralText;
    protected Consumer<DialogFragment> onCancel;

    protected boolean blurBackground = true;

    protected boolean keepOpen = false;
    protected boolean showTitle = true;
    protected boolean showButtons = true;

    /**
     * Dimension resource for the dialog size; it defaults to the small blur dialog size and has no
     * setter here.
     */
    protected int sizeRes = R.dimen.blur_dialog_size_small;

    protected boolean dismissable = true;

    protected int styleRes = 0;

    /**
     * Each with method changes this object and returns it rather than a copy, so a config shared
     * by several callers sees every change.
     */
    public DialogConfig withOnCancel(Consumer<DialogFragment> onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public DialogConfig withTitleRes(Integer titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public DialogConfig withPositiveRes(Integer positiveRes) {
        this.positiveRes = positiveRes;
        return this;
    }

    public DialogConfig withOnPositive(Consumer<DialogFragment> onPositive) {
        this.onPositive = onPositive;
        return this;
    }

    public DialogConfig withNegativeRes(Integer negativeRes) {
        this.negativeRes = negativeRes;
        return this;
    }

    public DialogConfig withOnNegative(Consumer<DialogFragment> onNegative) {
        this.onNegative = onNegative;
        return this;
    }

    public DialogConfig withMessageText(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public DialogConfig withMessageRes(Integer messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public DialogConfig withBlur(boolean blurBackground) {
        this.blurBackground = blurBackground;
        return this;
    }

    public DialogConfig withButtons(boolean showButtons) {
        this.showButtons = showButtons;
        return this;
    }

    public DialogConfig withDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    /**
     * Any getter for an Integer, String or callback field returns null if the matching with method
     * was never called.
     */
    public Integer getMessageRes() {
        return messageRes;
    }

    public String getMessageText() {
        return messageText;
    }

    public Integer getPositiveRes() {
        return positiveRes;
    }

    public Integer getNegativeRes() {
        return negativeRes;
    }

    public Integer getTitleRes() {
        return titleRes;
    }

    public Consumer<DialogFragment> getOnPositive() {
        return onPositive;
    }

    public Consumer<DialogFragment> getOnNegative() {
        return onNegative;
    }

    public Consumer<DialogFragment> getOnCancel() {
        return onCancel;
    }

    public boolean isBlurBackground() {
        return blurBackground;
    }

    public boolean isShowButtons() {
        return showButtons;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public int getSizeRes() {
        return sizeRes;
    }
}
