/*
 * A confirmation dialog for clearing the watch history. It shows its question with a 清空 button
 * and, on confirm, calls the listener set through SetOnDeleteAllListener.
 */
package com.belvora.ghtyhyj.dialog;

import android.content.Context;

/**
 * Asks before the whole watch history is deleted.
 */
public class DeleteAllDialog extends ConfirmDialog {

    public interface OnDeleteAllListener {
        void onDeleteAll();
    }

    private OnDeleteAllListener listener;

    public DeleteAllDialog(Context context) {
        super(context, "确定清空浏览历史吗？", "清空");
    }

    public void SetOnDeleteAllListener(OnDeleteAllListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // With no listener set, confirming only closes the dialog; this class deletes nothing
        // itself.
        if (listener != null) {
            listener.onDeleteAll();
        }
    }
}
