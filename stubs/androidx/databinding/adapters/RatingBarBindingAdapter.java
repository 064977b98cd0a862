// Stand-in for androidx.databinding.adapters.RatingBarBindingAdapter of the data-binding adapters library,
// which is not served here.
package androidx.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {

    /** Sets the rating only when it differs, so a listener is not told of a change that is none. */
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
