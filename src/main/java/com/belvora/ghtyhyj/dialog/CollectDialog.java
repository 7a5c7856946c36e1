/*
 * A confirmation dialog for deleting a saved video. ConfirmDialog shows the question with a 删除
 * button, and onConfirm passes the tap on to the listener set through SetOnDeleteListener.
 */
package com.belvora.ghtyhyj.dialog;

import android.content.Context;

/**
 * Asks before a saved video is deleted.
 */
public class CollectDialog extends ConfirmDialog {

    public interface OnDeleteListener {
        void onDelete();
    }

    private OnDeleteListener listener;

    public CollectDialog(Context context) {
        super(context, "确定删除这个收藏吗？", "删除");
    }

    public void SetOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // Without a listener, confirming only closes the dialog.
        if (listener != null) {
            listener.onDelete();
        }
    }
}
