// Stand-in for android.lib.widget.verticalmarqueetextview.VerticalMarqueeTextView (not served here): a plain
// TextView that shows its text still.
package android.lib.widget.verticalmarqueetextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalMarqueeTextView extends TextView {

    public VerticalMarqueeTextView(Context context) {
        super(context);
    }

    public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text does not scroll here, so there is no speed to apply. */
    public void setMarqueeSpeed(int speed) {
    }
}
