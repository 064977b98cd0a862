/*
 * The constants carry no data; any payload travels beside them in AppEvent.
 */
package com.belmetra.longanone.event;

/**
 * What an AppEvent on the EventBus tells.
 */
public enum ActionType {
    OpenApp,
    ConnectAccount,
    DoneConnectAccount,
    FailureConnectAccount,
    RefreshAccount,
    RefreshCategoryList,
    ChangePlayerType,
    CloseCurrentDialogFragment
}
