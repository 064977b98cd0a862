/*
 * Looks objects up by type over a fixed list. get checks the component itself first, then the
 * instances in constructor order, and returns the first match.
 */
package com.belmetra.longanone.support.core.component;

import com.belmetra.lib.commons.mga.AppComponent;

import java.util.Arrays;
import java.util.List;

/**
 * The application's component: the one instance of each app-wide object, found by type. It is the
 * instance for its own types as well.
 */
public class Component implements AppComponent {
    private final List<Object> instances;

    public Component(Object... instances) {
        // Arrays.asList wraps the varargs array, so the list has a fixed size and cannot grow
        // after construction.
        this.instances = Arrays.asList(instances);
    }

    /** The first instance that is a type, in the order given to the constructor; null if none is. */
    public <T> T get(Class<T> type) {
        // For example, get(AppComponent.class) returns this component itself before any instance
        // is checked.
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        for (Object instance : instances) {
            if (type.isInstance(instance)) {
                return type.cast(instance);
            }
        }
        return null;
    }
}
