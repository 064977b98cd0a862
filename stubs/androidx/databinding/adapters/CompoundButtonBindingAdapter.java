// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter of the data-binding adapters
// library, which is not served here.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {

    /** Sets the state only when it differs, so a listener is not told of a change that is none. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
