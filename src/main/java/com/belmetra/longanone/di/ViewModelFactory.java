/*
 * ViewModelProvider.Factory that asks the ComponentProvider for the Component on every create and
 * builds the requested class by reflection, recursing into constructor arguments. Every object it
 * builds, nested arguments included, then has its fields filled by Injector.inject(Object,
 * Component).
 */
package com.belmetra.longanone.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.support.core.component.Component;
import com.belmetra.longanone.support.core.component.ComponentProvider;

import java.lang.reflect.Constructor;

/**
 * Builds view models through their public constructor. Each argument is the component's instance
 * of the parameter type; an app class that the component lacks is built the same way, anew for
 * each argument. Every object built is then given its fields by the Injector.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {
    private final ComponentProvider provider;

    public ViewModelFactory(ComponentProvider provider) {
        this.provider = provider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(build(modelClass, provider.provide()));
    }

    private Object build(Class<?> type, Component component) {
        // Ends the recursion with an error for classes outside the app's packages or without a
        // public constructor, such as an interface the component cannot supply.
        if (!type.getName().startsWith("com.belmetra.longanone.") || type.getConstructors().length == 0) {
            throw new IllegalArgumentException("No instance of " + type.getName() + " to inject");
        }
        // getConstructors does not specify an order, so when a class has several public
        // constructors, which one is used here is not fixed.
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] arguments = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            Object argument = component.get(parameterTypes[i]);
            // A parameter type the component lacks is built anew each time, so two view models
            // that need the same such class get separate instances.
            arguments[i] = argument != null ? argument : build(parameterTypes[i], component);
        }
        try {
            Object instance = constructor.newInstance(arguments);
            // Fields are injected after the constructor has run, so injected fields are still null
            // inside the constructor.
            Injector.inject(instance, component);
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
