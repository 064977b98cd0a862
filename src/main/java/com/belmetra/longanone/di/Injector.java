/*
 * Field injection by reflection. The one-argument inject finds the target's Context and asks its
 * application, cast to ComponentProvider, for the Component. It then walks the class hierarchy and
 * assigns component instances to matching fields. Fields that already hold a value are left
 * unchanged, so calling inject twice does not replace anything; ViewModelFactory calls the
 * two-argument form directly for the objects it builds.
 */
package com.belmetra.longanone.di;

import android.content.ContentProvider;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belmetra.longanone.support.core.component.Component;
import com.belmetra.longanone.support.core.component.ComponentProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Field injection from the application's component. Activities and services call inject before
 * super.onCreate, fragments in onAttach, content providers in onCreate.
 */
public final class Injector {
    /**
     * Bounds the superclass walk; the trailing dot keeps out packages whose names merely begin
     * with the same text.
     */
    private static final String APP_PACKAGE = "com.belmetra.longanone.";

    private Injector() {
    }

    /**
     * Target is a Context, a Fragment or a ContentProvider; its application must be a
     * ComponentProvider.
     */
    public static void inject(Object target) {
        // getApplicationContext must return an application that implements ComponentProvider, or
        // the cast throws ClassCastException.
        inject(target, ((ComponentProvider) contextOf(target).getApplicationContext()).provide());
    }

    /**
     * Fills each null, non-final instance field whose type the component has an instance of. The
     * fields of the target's class and of its superclasses are filled, up to the first class
     * outside the app's packages. A field typed Object is left alone.
     */
    static void inject(Object target, Component component) {
        // Example: an app fragment that extends an app base class, which in turn extends a library
        // Fragment, gets the fields of both app classes, and the walk stops at the library class.
        // A target whose own class is outside the prefix gets no fields at all.
        for (Class<?> type = target.getClass(); type.getName().startsWith(APP_PACKAGE); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() == Object.class) {
                    continue;
                }
                // The lookup uses the field's exact declared type; a null answer leaves the field
                // as it is.
                Object value = component.get(field.getType());
                if (value == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    // Only a null field is filled, so a value set in a constructor or by an
                    // earlier inject stays.
                    if (field.get(target) == null) {
                        field.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked, with the field named in the message.
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    private static Context contextOf(Object target) {
        if (target instanceof Context) {
            return (Context) target;
        }
        if (target instanceof Fragment) {
            // requireContext throws when the fragment is not attached, which is why fragments
            // inject in onAttach.
            return ((Fragment) target).requireContext();
        }
        if (target instanceof ContentProvider) {
            return ((ContentProvider) target).getContext();
        }
        throw new IllegalArgumentException("No context to inject " + target.getClass().getName());
    }
}
