/*
 * A binding creates one of these per clickable view with a distinct source id, and each click
 * reaches the single shared Listener as that id plus the view. An implementer of ClickHandler may
 * override onBindingClick instead of onClick.
 */
package com.belmetra.longanone.generated.callback;

import android.view.View;

/**
 * Click listener that a binding sets on its views: a click is passed to the binding with the
 * source id the listener was made with, so one handler serves every clickable view.
 */
public final class BindingClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }

    /** A listener whose bindings handle the click either as onClick or as onBindingClick. */
    public interface ClickHandler extends Listener {
        @Override
        default void onClick(int sourceId, View callbackArg_0) {
            // Forwards to onBindingClick, so overriding either method handles the click;
            // overriding neither ignores it.
            onBindingClick(sourceId, callbackArg_0);
        }

        default void onBindingClick(int sourceId, View callbackArg_0) {
        }
    }
}
