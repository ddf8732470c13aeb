/*
 * Shows a full-screen, top-anchored dialog that lists labels in a four-column grid and reports a
 * tapped label's position to an OnLabelClickListener. The position given to the constructor is
 * passed to AllLabelAdapter. onCreate sets the layout and binds views, then configures the window,
 * the list and the close icon.
 */
package com.selrono.app.xtt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.AllLabelAdapter;
import com.selrono.app.xtt.util.SpacesItemDecoration;

public class AllLabelDialog extends Dialog{

    @BindView(R.id.iv_cancel)
    ImageView cancel;

    @BindView(R.id.rv_all_label)
    RecyclerView rv_all_label;

    private int position;
    /**
     * Must be set before a label can be tapped, since item clicks call it without a null check.
     */
    private OnLabelClickListener listener;

    public void setOnItemClickListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {
        void onItemClick(int position);
    }

    /**
     * Leaves position at 0 and uses the default theme.
     */
    public AllLabelDialog(@NonNull Context context) {
        super(context);
    }

    public AllLabelDialog(@NonNull Context context, int themeResId, int position) {
        super(context, themeResId);
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_all_label);
        // Binding looks views up from the window's decor view, so it has to come after
        // setContentView.
        ButterKnife.bind(this);
        // Blocks dismissal by the back key and outside touches; the cancel icon's cancel() still
        // closes the dialog.
        setCancelable(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);

        window.setWindowAnimations(R.style.All_Label_Anim); // 添加动画

        AllLabelAdapter adapter = new AllLabelAdapter(position);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rv_all_label.setLayoutManager(layoutManager);
        rv_all_label.setAdapter(adapter);
        rv_all_label.addItemDecoration(new SpacesItemDecoration(0, 28));

        // Passes the adapter's position on unchanged to the dialog's listener.
        adapter.setOnItemClickListener(new AllLabelAdapter.OnLabelClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemClick(position);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog through cancel(), which setCancelable(false) does not block.
                cancel();
            }
        });

    }
}
