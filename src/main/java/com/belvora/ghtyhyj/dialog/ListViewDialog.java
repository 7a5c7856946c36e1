/*
 * A confirmation dialog for saving a video from the local list. Its 收藏 button calls the listener
 * set through setOnCollectListener.
 */
package com.belvora.ghtyhyj.dialog;

import android.content.Context;

/**
 * Offers to save a video from the local list.
 */
public class ListViewDialog extends ConfirmDialog {

    public interface OnCollectListener {
        void onCollect();
    }

    private OnCollectListener listener;

    public ListViewDialog(Context context) {
        super(context, "收藏这个视频？", "收藏");
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        // With no listener set, confirming only closes the dialog.
        if (listener != null) {
            listener.onCollect();
        }
    }
}
