/*
 * The base for the yes-or-no dialogs: a subclass passes its question and its confirm label, and
 * onCreate puts them into the shared dialog_confirm layout. The class is package-private, so only
 * dialogs in this package extend it.
 */
package com.belvora.ghtyhyj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.belvora.ghtyhyj.R;

/**
 * A dialog that asks one question: its confirm runs onConfirm and closes, its cancel only closes.
 */
abstract class ConfirmDialog extends Dialog {

    private final String message;
    private final String confirmText;

    ConfirmDialog(Context context, String message, String confirmText) {
        super(context);
        this.message = message;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // Replaces the default window background with the app's dialog shape.
        getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView confirm = findViewById(R.id.tv_dialog_confirm);
        confirm.setText(confirmText);
        // onConfirm runs before dismiss, so the subclass's listener acts while the dialog is still
        // showing.
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    protected abstract void onConfirm();
}
