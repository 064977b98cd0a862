// Stand-in for androidx.databinding.DataBinderLayoutIdLoader, the helper through which this code hides the
// view indices of its binding classes; they are hidden here and are not decoded.
package androidx.databinding;

import android.content.Context;

public final class DataBinderLayoutIdLoader {

    private DataBinderLayoutIdLoader() {
    }

    /** There is no native library to load. */
    public static void nativeInit(Context context) {
    }

    public static int getBindingId(Class<?> bindingClass, int key) {
        throw hidden(bindingClass);
    }

    public static int getBindingId2(Class<?> bindingClass, int key) {
        throw hidden(bindingClass);
    }

    private static UnsupportedOperationException hidden(Class<?> bindingClass) {
        return new UnsupportedOperationException("The binding ids of " + bindingClass.getName()
                + " are hidden in this code and are not decoded");
    }
}
