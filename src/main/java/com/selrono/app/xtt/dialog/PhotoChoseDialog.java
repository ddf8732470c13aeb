/*
 * Wraps a Dialog built from dialog_photo_chose in a fluent builder. builder() inflates the view,
 * keeps its title and two choice TextViews, and sets the window to slide in full-width at the
 * bottom. The setters then change those views and return the same object, and show() displays it.
 * getDialog exposes the underlying Dialog, for example to add dismiss handling.
 */
package com.selrono.app.xtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrono.app.xtt.R;

/**
 * Bottom sheet that asks where a photo comes from: a local photo or a new one from the camera.
 * builder() must run before the other calls, because it creates the dialog. A choice closes the
 * sheet, then runs the caller's listener.
 */
public class PhotoChoseDialog {
    /**
     * Used both to inflate the view and to create the Dialog.
     */
    private Context context;
    /**
     * Null until builder(); show, getDialog and every choice listener use it.
     */
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_local;
    private TextView tv_take;

    public PhotoChoseDialog(Context context) {
        this.context = context;
    }

    public PhotoChoseDialog builder() {
        // A null root is used because the window attributes below set the width and height, not a
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_chose, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_local = (TextView) view.findViewById(R.id.tv_local_photo);
        tv_take = (TextView) view.findViewById(R.id.tv_take_photo);
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(view);
        // A tap outside closes the sheet as the cancel row does, without calling either choice
        // listener.
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // getWindow can return null; then the styling is skipped and the sheet still shows with
        // default placement.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public PhotoChoseDialog setTitle(String title) {
        tv_title.setText(title);
        // The title view is shown only once a title has been set.
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The local choice reads as the photo album.
     */
    public PhotoChoseDialog isAlbum() {
        tv_local.setText("从相册中选择");
        return this;
    }

    public PhotoChoseDialog hideTakePhoto() {
        // GONE so the row leaves no gap; a listener set on it can no longer fire.
        tv_take.setVisibility(View.GONE);
        return this;
    }

    public PhotoChoseDialog setLocalPhoto(final View.OnClickListener listener) {
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The caller's listener receives the tapped TextView as its view.
                listener.onClick(v);
            }
        });
        return this;
    }

    public PhotoChoseDialog setTakePhoto(final View.OnClickListener listener) {
        tv_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
