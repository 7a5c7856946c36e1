/*
 * An exit confirmation for the player, with a 退出 button whose tap goes to the listener given at
 * construction.
 */
package com.belvora.ghtyhyj.dialog;

import android.content.Context;

/**
 * Asks before a player is left.
 */
public class HomePageDialog extends ConfirmDialog {

    public interface OnRemoteListener {
        void onRemoteSuccess();
    }

    private final OnRemoteListener listener;

    public HomePageDialog(Context context, OnRemoteListener listener) {
        super(context, "确定退出播放吗？", "退出");
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // Unlike the other dialogs, the listener comes in through the constructor and is called
        // without a null check.
        listener.onRemoteSuccess();
    }
}
