/*
 * SettingsBaseFragment casts the Application to this type to reach the component for its
 * ViewModelFactory.
 */
package com.belmetra.longanone.support.core.component;

/**
 * Implemented by the application: hands out its component.
 */
public interface ComponentProvider {
    Component provide();
}
