/*
 * Fills a VOD detail screen from a VodDetailViewModel through three LiveData: rating drives the
 * rating bar, adult shows or hides two layouts, and vod fills the texts, poster, favorite star,
 * meta layout visibility and watch button label. setModel() and the three LiveData listeners each
 * OR one bit into mDirtyFlags (0x8, 0x1, 0x2 and 0x4), and invalidateAll() sets 0x10.
 * executeBindings() takes and clears the bits under the lock, then evaluates and applies only the
 * groups whose masks 0x19, 0x1a and 0x1c match. Each pass also re-registers observers on whichever
 * LiveData the current model returns.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.databinding.DataBinderLayoutIdLoader;
import androidx.databinding.ViewDataBinding;

public class VodDetailBinding extends VodDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belmetra.longanone.stalker_pure.R.id.play_btn, 18);
        // The image id is taken from the webapi library module's R class rather than from the
        // app's.
        sViewsWithIds.put(com.belmetra.lib.commons.webapi.R.id.image, 19);
    }
    // views
    private final android.widget.TextView actorsText;
    private final android.widget.TextView ageText;
    /**
     * Filled through TvViewBindings.loadImageWithPlaceholder with the Vod's image string.
     */
    private final androidx.appcompat.widget.AppCompatImageView posterImage;
    private final android.widget.TextView descriptionText;
    private final android.widget.TextView directorText;
    /**
     * Shows ic_vod_star_full or ic_vod_star_empty_f, depending on the Vod's isFav.
     */
    private final android.widget.ImageView favoriteIcon;
    private final android.widget.TextView genresText;
    private final android.widget.TextView mppaRatingText;
    private final android.widget.TextView nameText;
    private final android.widget.TextView ratingText;
    private final android.widget.TextView timeText;
    /**
     * Its label is R.string.watch for VodType.Movie and R.string.last_watch for anything else.
     */
    private final android.widget.TextView watchButtonText;
    private final android.widget.TextView yearText;

    public VodDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId(VodDetailBinding.class, 839305946), sIncludes, sViewsWithIds));
    }
    private VodDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third view passed on is read with the same getBindingId2 argument as the root index,
        // so one base field refers to the root view itself.
        super(bindingComponent, root, DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1078408517)
            , (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1050723100)]
            , (android.widget.FrameLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1072197863)]
            , (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1078408517)]
            , (androidx.cardview.widget.CardView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1279105926)]
            , (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1281659745)]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1208444647)]
            , (android.widget.LinearLayout) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1117361712)]
            );
        // metaLayout, playLayout, adultBadgeLayout, ratingBar and adultLayout are base-class
        // fields filled by the super call; their tags are cleared here like those of the local
        // views.
        this.metaLayout.setTag(null);
        this.playLayout.setTag(null);
        this.adultBadgeLayout.setTag(null);
        // Each local view is read from the array by an index from getBindingId2 and its tag is
        // cleared right away; a slot holding another view type would make the cast throw here.
        this.watchButtonText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1172688906)];
        this.watchButtonText.setTag(null);
        this.yearText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1248728641)];
        this.yearText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1112922398)];
        this.timeText.setTag(null);
        this.genresText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1193772376)];
        this.genresText.setTag(null);
        this.actorsText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1286861694)];
        this.actorsText.setTag(null);
        this.ageText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1087565451)];
        this.ageText.setTag(null);
        this.mppaRatingText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1161853601)];
        this.mppaRatingText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1271470824)];
        this.descriptionText.setTag(null);
        this.posterImage = (androidx.appcompat.widget.AppCompatImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1117105749)];
        this.posterImage.setTag(null);
        this.favoriteIcon = (android.widget.ImageView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1043009571)];
        this.favoriteIcon.setTag(null);
        this.nameText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1211976877)];
        this.nameText.setTag(null);
        this.ratingText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1280220108)];
        this.ratingText.setTag(null);
        this.directorText = (android.widget.TextView) bindings[DataBinderLayoutIdLoader.getBindingId2(VodDetailBinding.class, -1215147222)];
        this.directorText.setTag(null);
        this.ratingBar.setTag(null);
        this.adultLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() narrows the all-ones starting value to 0x10. 0x10 lies inside 0x19, 0x1a and 0x1c,
        // so the first pass fills every view once, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x10 instead of OR-ing, dropping earlier bits, because a full pass refreshes
            // every group anyway.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts; setModel(), a LiveData change or invalidateAll() each leaves
            // one set until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted and cast to VodDetailViewModel, so a value of another
        // type fails that cast; any other id returns false.
        if (4 == variableId) {
            setModel((com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel Model) {
        // The field is stored before 0x8 is raised, so the pass that follows reads the new model.
        this.model = Model;
        synchronized(this) {
            // 0x8 lies in 0x19, 0x1a and 0x1c, so a new model re-reads all three LiveData and
            // re-registers all three observers.
            mDirtyFlags |= 0x8L;
        }
        // Listeners of variable 4 are told first, and requestRebind() then schedules the pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.rating, slot 1 is model.adult and slot 2 is model.vod, matching the updateLiveDataRegistration(0,
        // ...), updateLiveDataRegistration(1, ...) and updateLiveDataRegistration(2, ...) calls in executeBindings(). Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onRatingChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onAdultChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onVodChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onRatingChanged(androidx.lifecycle.LiveData<Float> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies only in 0x19, so a rating change sets just the rating bar again;
                    // for example, a new value of 3.5 leads to setRating(ratingBar, 3.5f).
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind for this change.
            return true;
        }
        return false;
    }
    private boolean onAdultChanged(androidx.lifecycle.LiveData<Boolean> LiveData, int fieldId) {
        // This sets 0x2, which executeBindings() treats as model.adult through mask 0x1a. Only field id 0 marks
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodChanged(androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.Vod> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 lies only in 0x1c, so a vod change refreshes the texts, poster, star,
                    // meta layout and watch label but not the rating bar or the adult layouts.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change during the pass raises a new
            // bit and schedules another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model, a LiveData or its value is null: strings stay null, the
        // float stays 0 and the int visibilities stay 0, which equals View.VISIBLE.
        androidx.lifecycle.LiveData<Float> modelRating = null;
        int modelAdultGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<Boolean> modelAdult = null;
        java.lang.String watchButtonTextString = null;
        android.graphics.drawable.Drawable favoriteIconDrawable = null;
        java.lang.String vodModelValueMppaRating = null;
        java.lang.String vodModelValueDescription = null;
        int modelVodGetValueVodTypeSeriesViewVISIBLEViewGONE = 0;
        java.lang.String nameTextGetValue = null;
        java.lang.String vodModelValueYear = null;
        java.lang.String genresTextGetValue = null;
        java.lang.String vodModelValueDirector = null;
        // Read once, so the whole pass uses one model even if setModel() runs meanwhile.
        com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel model = this.model;
        float modelRatingGetValueUnboxed = 0;
        java.lang.String actorsTextGetValue = null;
        androidx.lifecycle.LiveData<com.belmetra.lib.commons.cherry.api.entiy.Vod> modelVod = null;
        java.lang.String vodModelValueAge = null;
        java.lang.String vodModelValueTime = null;
        java.lang.String vodModelValueImage = null;
        java.lang.String vodModelValueRating = null;


        // 0x1f is the union of all five source bits; with none set, nothing is read or set.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        if(model != null) {
                            // read model.rating
                            modelRating = model.getRating();
                        }

                        // Registering slot 0 swaps the observer over to the current rating
                        // LiveData; with null the slot is left unobserved, so a replaced model's
                        // LiveData stops triggering passes.
                        updateLiveDataRegistration(0, modelRating);
                        // read model.rating.getValue()
                        java.lang.Float modelRatingGetValue = (modelRating != null) ? modelRating.getValue() : null;
                        // read ViewDataBinding.safeUnbox(model.rating.getValue())
                        modelRatingGetValueUnboxed = ViewDataBinding.safeUnbox(modelRatingGetValue);
                }

                if ((dirtyFlags & 0x1aL) != 0) {


                        if(model != null) {
                            // read model.adult
                            modelAdult = model.getAdult();
                        }

                        // Slot 1 holds the adult LiveData; safeUnbox maps a null value to false,
                        // which later gives View.GONE.
                        updateLiveDataRegistration(1, modelAdult);
                        // read model.adult.getValue()
                        java.lang.Boolean modelAdultGetValue = (modelAdult != null) ? modelAdult.getValue() : null;
                        // read ViewDataBinding.safeUnbox(model.adult.getValue())
                        boolean modelAdultGetValueJavaLangBooleanFalse = ViewDataBinding.safeUnbox(modelAdultGetValue);

                    if((dirtyFlags & 0x1aL) != 0) {
                        if(modelAdultGetValueJavaLangBooleanFalse) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read ViewDataBinding.safeUnbox(model.adult.getValue()) ? View.VISIBLE : View.GONE
                        modelAdultGetValueViewVISIBLEViewGONE = ((modelAdultGetValueJavaLangBooleanFalse) ? (View.VISIBLE) : (View.GONE));
                }

                // The vod group is recomputed as a whole, so one change of the Vod object
                // refreshes every text, the poster, the star, the meta visibility and the watch
                // label together.
                if ((dirtyFlags & 0x1cL) != 0) {


                        if(model != null) {
                            // read model.vod
                            modelVod = model.getVod();
                        }

                        // Slot 2 observes the vod LiveData, so a new Vod value set on it triggers
                        // this group; changing fields inside the same Vod object does not by
                        // itself raise 0x4.
                        updateLiveDataRegistration(2, modelVod);
                        // read model.vod.getValue()
                        com.belmetra.lib.commons.cherry.api.entiy.Vod modelVodGetValue = (modelVod != null) ? modelVod.getValue() : null;
                        // With no Vod, isFav stays false and vodType stays null, so the star is
                        // ic_vod_star_empty_f, metaLayout is GONE and the label is
                        // R.string.last_watch.
                        boolean modelVodGetValueIsFav = false;
                        com.belmetra.lib.commons.cherry.api.constants.VodType modelVodGetValueVodType = null;
                        // All fields are copied inside one null check, so every text is set to
                        // null when no Vod is present.
                        if (modelVodGetValue != null) {
                            vodModelValueAge = modelVodGetValue.age;
                            vodModelValueDescription = modelVodGetValue.description;
                            vodModelValueTime = modelVodGetValue.time;
                            modelVodGetValueIsFav = modelVodGetValue.isFav;
                            vodModelValueImage = modelVodGetValue.image;
                            genresTextGetValue = modelVodGetValue.genresText;
                            nameTextGetValue = modelVodGetValue.name;
                            vodModelValueMppaRating = modelVodGetValue.mppaRating;
                            vodModelValueDirector = modelVodGetValue.director;
                            modelVodGetValueVodType = modelVodGetValue.vodType;
                            vodModelValueYear = modelVodGetValue.year;
                            actorsTextGetValue = modelVodGetValue.actors;
                            vodModelValueRating = modelVodGetValue.rating;
                        }

                    if((dirtyFlags & 0x1cL) != 0) {
                        if(modelVodGetValueIsFav) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // read model.vod.getValue().isFav ? ic_vod_star_full : ic_vod_star_empty_f
                        favoriteIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favoriteIcon.getContext(), (modelVodGetValueIsFav) ? (com.belmetra.longanone.stalker_pure.R.drawable.ic_vod_star_full) : (com.belmetra.longanone.stalker_pure.R.drawable.ic_vod_star_empty_f));

                        // read com.belmetra.lib.commons.cherry.api.constants.VodType.Series
                        com.belmetra.lib.commons.cherry.api.constants.VodType vodTypeValueSeries = com.belmetra.lib.commons.cherry.api.constants.VodType.Series;
                        // read model.vod.getValue().vodType == com.belmetra.lib.commons.cherry.api.constants.VodType.Series
                        boolean vodTypeIsSeries = modelVodGetValueVodType == vodTypeValueSeries;
                        // read com.belmetra.lib.commons.cherry.api.constants.VodType.Movie
                        com.belmetra.lib.commons.cherry.api.constants.VodType vodTypeValueMovie = com.belmetra.lib.commons.cherry.api.constants.VodType.Movie;
                        // read model.vod.getValue().vodType == com.belmetra.lib.commons.cherry.api.constants.VodType.Movie
                        boolean vodTypeIsMovie = modelVodGetValueVodType == vodTypeValueMovie;

                    if((dirtyFlags & 0x1cL) != 0) {
                        if(vodTypeIsSeries) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    if((dirtyFlags & 0x1cL) != 0) {
                        if(vodTypeIsMovie) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read model.vod.getValue().vodType == com.belmetra.lib.commons.cherry.api.constants.VodType.Series ? View.VISIBLE : View.GONE
                        modelVodGetValueVodTypeSeriesViewVISIBLEViewGONE = ((vodTypeIsSeries) ? (View.VISIBLE) : (View.GONE));
                        // read model.vod.getValue().vodType == com.belmetra.lib.commons.cherry.api.constants.VodType.Movie ? @string/watch : @string/last_watch
                        watchButtonTextString = this.watchButtonText.getResources().getString((vodTypeIsMovie) ? (com.belmetra.longanone.stalker_pure.R.string.watch) : (com.belmetra.longanone.stalker_pure.R.string.last_watch));
                }

        }
        // Example: vodType Series with isFav true gives metaLayout VISIBLE and the full star, and,
        // since Series is not Movie, the R.string.last_watch label.
        if ((dirtyFlags & 0x1cL) != 0) {

            // metaLayout is VISIBLE only for VodType.Series; Movie, any other type and null give
            // GONE.
            this.metaLayout.setVisibility(modelVodGetValueVodTypeSeriesViewVISIBLEViewGONE);
            // The label string was already resolved above from the watchButtonText view's own
            // resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.watchButtonText, watchButtonTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, vodModelValueYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, vodModelValueTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genresText, genresTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actorsText, actorsTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, vodModelValueAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mppaRatingText, vodModelValueMppaRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, vodModelValueDescription);
            // loadImageWithPlaceholder receives the image string, which is null when no Vod is
            // present.
            com.belmetra.longanone.common.TvViewBindings.loadImageWithPlaceholder(this.posterImage, vodModelValueImage);
            // The drawable was resolved with AppCompatResources from favoriteIcon's context during
            // the computation above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, favoriteIconDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, vodModelValueRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorText, vodModelValueDirector);
        }
        // Both adult views share one visibility value: VISIBLE when adult holds true, GONE for
        // false, null or no model.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.adultBadgeLayout.setVisibility(modelAdultGetValueViewVISIBLEViewGONE);
            this.adultLayout.setVisibility(modelAdultGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // safeUnbox gives 0 for a null Float, so a missing rating sets the bar to 0.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, modelRatingGetValueUnboxed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.rating
        flag 1 (0x2L): model.adult
        flag 2 (0x4L): model.vod
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): model.vod.getValue().vodType is not VodType.Movie
        flag 6 (0x40L): model.vod.getValue().vodType is VodType.Movie
        flag 7 (0x80L): model.adult.getValue() is false
        flag 8 (0x100L): model.adult.getValue() is true
        flag 9 (0x200L): model.vod.getValue().vodType is not VodType.Series
        flag 10 (0x400L): model.vod.getValue().vodType is VodType.Series
        flag 11 (0x800L): model.vod.getValue().isFav is false
        flag 12 (0x1000L): model.vod.getValue().isFav is true
    flag mapping end*/
}
