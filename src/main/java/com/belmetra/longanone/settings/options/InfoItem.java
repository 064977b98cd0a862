/*
 * Immutable pair of label and value strings, fixed at construction and read through two getters.
 * Nothing here checks either for null.
 */
package com.belmetra.longanone.settings.options;

/**
 * A label and value row of the about list; the value may be null.
 */
public class InfoItem {
    private final String label;
    private final String value;

    public InfoItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
