/*
 * Immutable pairing of an ActionType with an untyped payload, built through the static create
 * methods; whoever receives it casts the payload to the type that action uses.
 */
package com.belmetra.longanone.event;

/**
 * A message posted on the app's EventBus: an action and an optional payload, such as the error
 * text of FailureConnectAccount.
 */
public class AppEvent {
    private final ActionType actionType;
    private final Object payload;

    /**
     * Protected, so code outside this package and its subclasses creates events only through
     * create.
     */
    protected AppEvent(ActionType actionType, Object payload) {
        this.actionType = actionType;
        this.payload = payload;
    }

    public static AppEvent create(ActionType actionType) {
        return new AppEvent(actionType, null);
    }

    public static AppEvent create(ActionType actionType, Object payload) {
        return new AppEvent(actionType, payload);
    }

    public ActionType getActionType() {
        return actionType;
    }

    /** Null when the event was created without one. */
    public Object getPayload() {
        return payload;
    }
}
