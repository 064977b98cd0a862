/*
 * Shows a CardItem as a themed image card with title, content text, progress and favourite mark,
 * loading the image from a URL over a placeholder. onCreateViewHolder first calls readColors and
 * readImageSpec, which fill the protected fields that onBindViewHolder and the selection callback
 * read later, so subclasses change colours, size, padding, placeholder and scale type by
 * overriding those two methods. Selection switches the image and info area backgrounds between
 * normal and focus colours, and unbinding resets the per-item parts of the card.
 */
package com.belmetra.longanone.rows.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.leanback.widget.Presenter;

import com.belmetra.longanone.common.ImageLoader;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.module.main.widget.ThemedImageCardView;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.rows.model.CardItem;

public class ImageCardPresenter extends Presenter {
    /**
     * Image background colours for the focused and normal state; the info area has its own pair
     * below, all filled by readColors.
     */
    protected int focusColor;
    protected int normalColor;
    protected int focusInfoColor;
    protected int infoColor;
    protected int imageWidth;
    protected int imageHeight;
    /**
     * Padding around the main image; the base readImageSpec never sets it, so it stays 0 unless a
     * subclass assigns it.
     */
    protected int paddingX;
    protected int paddingY;

    protected ImageView.ScaleType scaleType;
    protected int placeholderRes;
    /**
     * Drawable put on the card before loading starts, while placeholderRes is what the loader
     * shows as placeholder and on error.
     */
    protected Drawable placeholderImage;

    private void showInfoLegacy(ThemedImageCardView v) {
        // Below API 21 the info area is made visible explicitly; on newer versions its visibility
        // is left to the card view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            v.setInfoVisibility(View.VISIBLE);
        }
    }

    private void applyFocusColors(ThemedImageCardView v, boolean isSelected) {
        int color = isSelected ? focusColor : normalColor;
        int infoColor = isSelected ? focusInfoColor : this.infoColor;
        // The card's own background is cleared so only the image and info area carry the state
        // colours.
        v.setBackgroundResource(android.R.color.transparent);

        v.getMainImageView().setBackgroundColor(color);
        v.setInfoAreaBackgroundColor(infoColor);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        CardItem cardItem = (CardItem) item;
        ThemedImageCardView cardView = (ThemedImageCardView) vh.view;

        ImageView mainImageView = cardView.getMainImageView();
        cardView.setTitleText(cardItem.getTitle());
        cardView.setContentText(cardItem.getContent());

        applyImageSize(mainImageView, imageWidth, imageHeight, paddingX, paddingY);
        mainImageView.setScaleType(scaleType);
        cardView.setMainImage(placeholderImage);
        cardView.setCurrentProgress(cardItem.getProgress());
        cardView.setFav(cardItem.isFav());

        // Loads into the main image, replacing the placeholder set above; a failed load shows
        // placeholderRes.
        ImageLoader.load(vh.view.getContext(), cardItem.getImageUrl())
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(cardView.getMainImageView());
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        readColors(context);
        readImageSpec(context);

        ThemedImageCardView cardView = new ThemedImageCardView(parent.getContext(), R.layout.base_image_card_view);

        cardView.setOnSelectedListener((v, isSelected)  -> applyFocusColors(v, isSelected));
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setOnFocusChangeListener((v, hasFocus) -> {
            // Only the title's selected state follows focus; the colours change through the
            // selected listener set above.
            cardView.getTitleView().setSelected(hasFocus);
        });
        showInfoLegacy(cardView);

        // Start with the unselected colours, as the selected listener has not fired yet.
        applyFocusColors(cardView, false);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {
        ThemedImageCardView cardView = (ThemedImageCardView) vh.view;
        // Resets image, badge, progress and favourite mark so a recycled card keeps nothing of its
        // last item.
        cardView.setBadgeImage(null);
        cardView.setMainImage(null);
        cardView.setCurrentProgress(0);
        cardView.setFav(false);
    }

    protected void readColors(Context context) {
        normalColor = ThemeUtil.getThemeColor(context, R.attr.main_fragment_item_card_title_area_background);

        focusColor = ThemeUtil.getThemeColor(context, R.attr.main_fragment_item_card_title_area_focus_background);
        focusInfoColor = focusColor;
        infoColor = normalColor;
    }

    protected void readImageSpec(Context context) {
        imageWidth = ThemeUtil.getThemeDimension(context, R.attr.main_fragment_movie_image_width);
        imageHeight = ThemeUtil.getThemeDimension(context, R.attr.main_fragment_movie_image_height);

        placeholderRes = R.drawable.movie_default;
        scaleType = ImageView.ScaleType.CENTER_CROP;

        placeholderImage = AppCompatResources.getDrawable(context, R.drawable.movie_default);
    }

    protected void applyImageSize(ImageView view, int width, int height, int paddingX, int paddingY) {
        // Edits the view's existing layout params, so it must already have them from its layout;
        // setting them back requests a new layout.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setPadding(paddingX, paddingY, paddingX, paddingY);
        view.setLayoutParams(lp);
    }
}
