/*
 * Abstract card contract: subclasses supply title, content and image URL, while progress and
 * favourite default to none and false.
 */
package com.belmetra.longanone.ui.rows.model;

/**
 * A card of a home screen row, as ImageCardPresenter shows it.
 */
public abstract class CardItem {
    public abstract String getTitle();

    public abstract String getContent();

    public abstract String getImageUrl();

    /**
     * Percent watched; 0 shows no progress.
     */
    public int getProgress() {
        return 0;
    }

    public boolean isFav() {
        return false;
    }
}
