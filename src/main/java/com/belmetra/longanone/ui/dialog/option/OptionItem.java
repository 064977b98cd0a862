/*
 * Each constructor sets exactly one of labelRes and label. getValue and getData, setSelected and
 * setChecked, and the title, name and fallback getters are pairs over the same fields.
 */
package com.belmetra.longanone.ui.dialog.option;

/**
 * One option of an option list: a label, given as a string resource or as plain text, the value it
 * stands for and whether it is the selected one. The screens read the label and the selection
 * under their own names.
 */
public class OptionItem<T> {
    private final int labelRes;
    private final String label;
    private final T value;
    /**
     * Starts false; OptionListData.select sets it on the chosen option and clears it on the
     * others.
     */
    private boolean selected;

    public OptionItem(int labelRes, T value) {
        this.labelRes = labelRes;
        // A resource label leaves label null, so getLabel, getTitle and getName return null for
        // it.
        this.label = null;
        this.value = value;
    }

    public OptionItem(String label, T value) {
        // A text label sets labelRes to 0, which getFallbackLabel, getTitleRes and getNameRes then
        // return.
        this.labelRes = 0;
        this.label = label;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public T getData() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }

    /** The plain label; null when the label is a resource. */
    public String getLabel() {
        return label;
    }

    /** The label's string resource; 0 when the label is plain text. */
    public int getFallbackLabel() {
        return labelRes;
    }

    public int getTitleRes() {
        return labelRes;
    }

    public String getTitle() {
        return label;
    }

    public int getNameRes() {
        return labelRes;
    }

    public String getName() {
        return label;
    }
}
