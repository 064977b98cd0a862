// Stand-in for eightbitlab.com.blurview.BlurView (BlurView library, not served here): a plain FrameLayout;
// its setup calls take their arguments and draw no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would blur what rootView draws behind this view; nothing is blurred here. */
    public BlurView setupWith(ViewGroup rootView) {
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }

    /**
     * Ignored here; in the library false stops the blurring and true brings it back.
     */
    public BlurView setBlurEnabled(boolean enabled) {
        return this;
    }
}
