/*
 * Registration page whose tv_join button, bound by ButterKnife to onClick, hands off to
 * RegisterActivity.goVip. It loads no data and keeps no state besides the context and the
 * activity.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;

public class MemberView extends LinearLayout  {
    private Context context;
    private RegisterActivity activity;
    public MemberView(RegisterActivity activity, Context context, int type) {
        super(context);
        this.context = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.ll_member, this);
        // Binding must happen here, because until then taps on tv_join have no handler.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_join})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join:
                activity.goVip();
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
