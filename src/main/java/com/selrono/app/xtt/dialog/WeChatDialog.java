/*
 * Shows a dialog with a text field whose text, at most 20 characters, is passed to the chat
 * activity's giveWechat when confirm is tapped. builder must be called before setCancelable or
 * show, since it creates the Dialog. The dismiss handler set in show calls the listener whenever
 * the dialog closes, so setListener has to be called before that happens.
 */
package com.selrono.app.xtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.ChatActivity;

public class WeChatDialog {
    private Context context;
    private ChatActivity activity;
    private Dialog dialog;
    /**
     * Notified on every close, whether it comes from the close icon, from confirm, or from
     * dismiss().
     */
    private DismissListener listener;

    public WeChatDialog(Context context, ChatActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Inflates the layout with no parent, wires the close icon, the length limit and the confirm
     * button, then wraps the view in a Dialog and returns this for chaining.
     */
    public WeChatDialog builder() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_wechat, null);
        final EditText editText = (EditText) view.findViewById(R.id.edt_content);
        final TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check skips the dismiss call when the Dialog does not exist yet or has
                // already closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // Text longer than 20 characters, for example a 25-character paste, is cut to
                    // its first 20 and the cursor moves to the end. setText runs this watcher
                    // again with length 20, which takes only the enable branch.
                    if (editable.length() > 20) {
                        activity.showCustomToast("只能输入20位字符");
                        editText.setText(editText.getText().toString()
                                .substring(0, 20));
                        editText.setSelection(editText.getText().toString()
                                .length());
                    }
                    // Any non-empty text enables confirm; emptying the field disables it and
                    // restores the disabled background.
                    tv_confirm.setEnabled(true);
                    tv_confirm.setBackgroundResource(R.drawable.btn_next_enable);
                } else {
                    tv_confirm.setEnabled(false);
                    tv_confirm.setBackgroundResource(R.drawable.btn_next_unenable);
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current text, which the watcher keeps at 20 characters or fewer, then
                // closes the dialog, which fires the dismiss handler.
                activity.giveWechat(editText.getText().toString());
                dialog.dismiss();
            }
        });
        editText.requestFocus();
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        return this;
    }
    /**
     * Only valid after builder has run, because dialog is null until then.
     */
    public WeChatDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }
    public void dismiss(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }
    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The handler reads the listener field when the dialog closes, not when show runs, so a
        // later setListener still takes effect.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.dissmiss();
            }
        });
        dialog.show();
    }
    public interface DismissListener {
        void dissmiss();
    }
}
