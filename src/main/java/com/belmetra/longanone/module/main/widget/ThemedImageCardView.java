/*
 * Leanback card view that inflates a given or default layout and then builds its info area from
 * the lbImageCardView type flags in its style. The info area can hold a title, content text and a
 * badge on the left or right, tied together with RelativeLayout rules. The main image fades in
 * through one shared alpha animator, but only while the card is attached; detaching cancels the
 * fade and restores full opacity. Setters for parts the flags did not create do nothing, and
 * selection changes are forwarded to an optional listener.
 */
package com.belmetra.longanone.module.main.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;

import androidx.core.view.ViewCompat;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.CardStyleables;
import com.belmetra.longanone.stalker_pure.R;

public class ThemedImageCardView extends BaseCardView {

    private ImageView mainImageView;

    private ViewGroup infoArea;
    private TextView titleView;
    private TextView contentView;
    private ImageView badgeView;
    private ProgressBar progressBar;
    private ImageView favIcon;

    /**
     * Animates the main image's alpha from its current value to 1 over the platform's short
     * animation time.
     */
    ObjectAnimator alphaAnimator;
    /**
     * Lets a fade requested while detached wait until onAttachedToWindow, which restarts it.
     */
    private boolean attached;
    protected OnSelectedListener selectedListener;

    /**
     * cardLayoutRes is the layout to inflate. Null falls back to base_image_card_view.
     */
    public ThemedImageCardView(Context context, Integer cardLayoutRes) {
        this(context, cardLayoutRes, null);
    }

    public ThemedImageCardView(Context context, Integer cardLayoutRes, AttributeSet attrs) {
        this(context, cardLayoutRes, attrs, R.attr.imageCardViewStyle);
    }

    public ThemedImageCardView(Context context, Integer cardLayoutRes, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The Leanback ImageCardView style supplies values that neither the XML attributes nor the
        // theme attribute provide.
        initView(cardLayoutRes, attrs, defStyleAttr, R.style.Widget_Leanback_ImageCardView);
    }

    @SuppressLint("CustomViewStyleable")
    private void initView(Integer cardLayoutRes, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated into this card and must contain main_image, because that view is
        // used right away. progress_bar and fav are used without null checks by setCurrentProgress
        // and setFav.
        if (cardLayoutRes == null) {
            inflater.inflate(R.layout.base_image_card_view, this);
        } else {
            inflater.inflate(cardLayoutRes, this);
        }

        TypedArray cardAttrs = getContext().obtainStyledAttributes(attrs, CardStyleables.imageCardView, defStyleAttr, defStyleRes);
        ViewCompat.saveAttributeDataForStyleable(this, getContext(), CardStyleables.imageCardView, attrs, cardAttrs, defStyleAttr, defStyleRes);
        // cardType is a Leanback bit set that defaults to image only; for example TITLE|CONTENT
        // sets hasTitle and hasContent and clears hasImageOnly.
        int cardType = cardAttrs.getInt(R.styleable.lbImageCardView_lbImageCardViewType, ImageCardView.CARD_TYPE_FLAG_IMAGE_ONLY);
        boolean hasImageOnly = cardType == ImageCardView.CARD_TYPE_FLAG_IMAGE_ONLY;
        boolean hasTitle = (cardType & ImageCardView.CARD_TYPE_FLAG_TITLE) == ImageCardView.CARD_TYPE_FLAG_TITLE;
        boolean hasContent = (cardType & ImageCardView.CARD_TYPE_FLAG_CONTENT) == ImageCardView.CARD_TYPE_FLAG_CONTENT;
        boolean hasIconRight = (cardType & ImageCardView.CARD_TYPE_FLAG_ICON_RIGHT) == ImageCardView.CARD_TYPE_FLAG_ICON_RIGHT;
        // If both icon flags are set, the right badge wins.
        boolean hasIconLeft = !hasIconRight && (cardType & ImageCardView.CARD_TYPE_FLAG_ICON_LEFT) == ImageCardView.CARD_TYPE_FLAG_ICON_LEFT;

        mainImageView = findViewById(R.id.main_image);
        // With a single target value the animation runs from the current alpha, so fadeInMainImage
        // sets alpha to 0 before starting it.
        alphaAnimator = ObjectAnimator.ofFloat(mainImageView, "alpha", 1f);
        alphaAnimator.setDuration(
                mainImageView.getResources()
                        .getInteger(android.R.integer.config_shortAnimTime)
        );

        infoArea = findViewById(R.id.info_field);

        progressBar = findViewById(R.id.progress_bar);

        favIcon = findViewById(R.id.fav);

        // In an image-only card the title, content and badge views stay null, so their setters and
        // getters become no-ops or return null. The typed array is recycled before the early
        // return.
        if (hasImageOnly) {
            removeView(infoArea);
            cardAttrs.recycle();
            return;
        }

        if (hasTitle) {
            titleView = (TextView) inflater.inflate(
                    R.layout.lb_image_card_view_themed_title, infoArea, false
            );
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A limit of -1 repeats the marquee without end; it only scrolls while the view is
            // selected.
            titleView.setMarqueeRepeatLimit(-1);
            infoArea.addView(titleView);
        }

        if (hasContent) {
            contentView = (TextView) inflater.inflate(
                    R.layout.lb_image_card_view_themed_content, infoArea, false
            );
            infoArea.addView(contentView);
        }

        if (hasIconRight || hasIconLeft) {
            int layoutRes = hasIconLeft ? R.layout.lb_image_card_view_themed_badge_left
                    : R.layout.lb_image_card_view_themed_badge_right;
            badgeView = (ImageView) inflater.inflate(layoutRes, infoArea, false);
            infoArea.addView(badgeView);
        }

        progressBar = findViewById(R.id.progress_bar);

        // Title with a badge but no content: the title is laid out beside the badge, after a left
        // badge or before a right one, so the text does not run under it.
        if (hasTitle && !hasContent && badgeView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    titleView.getLayoutParams();
            if (hasIconLeft) {
                params.addRule(RelativeLayout.END_OF, badgeView.getId());
            } else {
                params.addRule(RelativeLayout.START_OF, badgeView.getId());
            }
            titleView.setLayoutParams(params);
        }

        if (hasContent) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    contentView.getLayoutParams();
            // With no title, the content moves to the top of the info area.
            if (!hasTitle) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
            // hasIconLeft guarantees the badge was created. The layout's start-side rules are
            // dropped so that the content follows the left badge.
            if (hasIconLeft) {
                params.removeRule(RelativeLayout.START_OF);
                params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.END_OF, badgeView.getId());
            }
            contentView.setLayoutParams(params);
        }

        if (badgeView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    badgeView.getLayoutParams();
            // The badge lines up with the bottom of the content, or with the title when there is
            // no content.
            if (hasContent) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, contentView.getId());
            } else if (hasTitle) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, titleView.getId());
            }
            badgeView.setLayoutParams(params);
        }

        // The styled background replaces the layout's background only when the style sets one.
        Drawable background = cardAttrs.getDrawable(R.styleable.lbImageCardView_infoAreaBackground);
        if (background != null) {
            setInfoAreaBackground(background);
        }

        // The badge stays hidden until setBadgeImage gives it a drawable.
        if (badgeView != null && badgeView.getDrawable() == null) {
            badgeView.setVisibility(View.GONE);
        }

        cardAttrs.recycle();
    }

    private void fadeInMainImage() {
        // If the card is detached, the image stays transparent; onAttachedToWindow sees alpha 0
        // and starts the fade then.
        mainImageView.setAlpha(0f);
        if (attached) {
            alphaAnimator.start();
        }
    }

    public final ImageView getMainImageView() {
        return mainImageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Drawable getInfoAreaBackground() {
        if (infoArea != null) {
            return infoArea.getBackground();
        }
        return null;
    }

    public CharSequence getTitleText() {
        return titleView == null ? null : titleView.getText();
    }

    public CharSequence getContentText() {
        return contentView == null ? null : contentView.getText();
    }

    public Drawable getMainImage() {
        return mainImageView == null ? null : mainImageView.getDrawable();
    }

    public Drawable getBadgeImage() {
        return badgeView == null ? null : badgeView.getDrawable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Any main image left at alpha 0 is faded in when the card is attached.
        if (mainImageView.getAlpha() == 0f) {
            fadeInMainImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // The fade is cancelled and alpha set to 1, so a reattached or recycled card never shows a
        // half-faded or invisible image.
        alphaAnimator.cancel();
        mainImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Declaring no overlapping content lets alpha changes draw without an offscreen layer.
        return false;
    }

    public void updateMainImage(Drawable drawable, boolean fade) {
        if (mainImageView == null) {
            return;
        }
        mainImageView.setImageDrawable(drawable);
        // A null drawable or fade=false cancels any running fade and shows the image at full
        // opacity; only a non-null drawable with fade=true fades in.
        if (drawable == null) {
            alphaAnimator.cancel();
            mainImageView.setAlpha(1f);
        } else if (fade) {
            fadeInMainImage();
        } else {
            alphaAnimator.cancel();
            mainImageView.setAlpha(1f);
        }
    }

    public void setBadgeImage(Drawable drawable) {
        if (badgeView == null) {
            return;
        }
        badgeView.setImageDrawable(drawable);
        if (drawable != null) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public void setContentText(CharSequence text) {
        if (contentView == null) {
            return;
        }
        contentView.setText(text);
    }

    public void setCurrentProgress(int progress) {
        // Zero or negative progress hides the bar with INVISIBLE, so it keeps its space; e.g. 0
        // hides it and 35 shows it.
        if (progress > 0) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
        progressBar.setProgress(progress);
    }


    public void setFav(boolean isFav) {
        // Uses GONE, so a hidden icon takes no space.
        favIcon.setVisibility(isFav ? View.VISIBLE : View.GONE);
    }

    public void setInfoAreaBackground(Drawable drawable) {
        if (infoArea != null) {
            infoArea.setBackground(drawable);
        }
    }

    public void setInfoAreaBackgroundColor(int color) {
        if (infoArea != null) {
            infoArea.setBackgroundColor(color);
        }
    }

    public void setMainImage(Drawable drawable) {
        // Always fades in a new image; call updateMainImage with false to show it at once.
        updateMainImage(drawable, true);
    }

    public void setMainImageAdjustViewBounds(boolean adjustBounds) {
        if (mainImageView != null) {
            mainImageView.setAdjustViewBounds(adjustBounds);
        }
    }

    public void setMainImageScaleType(ImageView.ScaleType scaleType) {
        if (mainImageView != null) {
            mainImageView.setScaleType(scaleType);
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void setSelected(boolean selected) {
        // The base class updates its state first, then the listener, if one is set, gets the new
        // value.
        super.setSelected(selected);
        if (selectedListener == null) {
            return;
        }
        selectedListener.onSelectedChanged(this, selected);
    }

    public void setTitleText(CharSequence text) {
        if (titleView == null) {
            return;
        }
        titleView.setText(text);
    }

    /**
     * Told each time setSelected runs, with the card and its new selected value.
     */
    public interface OnSelectedListener {
        void onSelectedChanged(ThemedImageCardView cardView, boolean selected);
    }

}
