/*
 * Static helpers that resolve one theme attribute by passing a one-element attribute array to
 * obtainStyledAttributes, reading index 0 and then recycling the TypedArray. Several methods only
 * delegate to another: getThemeColor and resolveColor to getAttrColor, resolveDrawable to
 * getAttrDrawable, and showMessage to showToast. The rest convert dp to pixels, build a resource
 * URI, hide the soft keyboard and style a TextView.
 */
package com.belmetra.longanone.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Theme attribute lookups, unit conversion, keyboard and toast helpers. Each attribute is read
 * from the context's theme; an attribute the theme lacks gives 0, false or null.
 */
public class ThemeUtil {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getAttrColor(Context context, int attr) {
        // The one-element array puts the requested attribute at index 0 of the TypedArray, which
        // is why every read uses index 0.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int color = a.getColor(0, 0);
        // The value is read before recycle, because recycle hands the TypedArray back for reuse.
        a.recycle();
        return color;
    }

    public static int getThemeColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static Drawable getAttrDrawable(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    public static Drawable resolveDrawable(Context context, int attr) {
        return getAttrDrawable(context, attr);
    }

    public static float getFloatAttr(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        float value = a.getFloat(0, 0);
        a.recycle();
        return value;
    }

    /**
     * A dimension attribute in whole pixels.
     */
    public static int getThemeDimension(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        // getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least one
        // pixel.
        int size = a.getDimensionPixelSize(0, 0);
        a.recycle();
        return size;
    }

    public static boolean resolveBoolean(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        boolean value = a.getBoolean(0, false);
        a.recycle();
        return value;
    }

    public static int resolveInt(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        int value = a.getInt(0, 0);
        a.recycle();
        return value;
    }

    /**
     * An android.resource URI of a bundled drawable, which image loaders and other apps can
     * open.
     */
    public static String getIconUri(Context context, int drawableRes) {
        Resources res = context.getResources();
        // Produces the android.resource scheme followed by the resource's package name, type name
        // (such as drawable) and entry name, separated by slashes.
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(drawableRes)
                + '/' + res.getResourceTypeName(drawableRes) + '/' + res.getResourceEntryName(drawableRes);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the view, so the request targets the input of the window the
        // view is attached to; flags 0 sets no hide conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToast(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int stringRes) {
        showToast(context, stringRes);
    }

    /**
     * Sets the text, bold when styled. A layout without the view passes null, which is skipped;
     * no text (0) leaves the view empty.
     */
    public static void setStyledText(TextView view, int textRes, boolean styled) {
        if (view == null) {
            return;
        }
        if (textRes != 0) {
            view.setText(textRes);
        }
        // The typeface is set even when textRes is 0, so a caller can change only the weight and
        // keep the current text.
        view.setTypeface(null, styled ? Typeface.BOLD : Typeface.NORMAL);
    }
}
