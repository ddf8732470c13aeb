/*
 * Registration step that lists fixed heights from 140 to 200 in steps of 10 in a vertical
 * RecyclerView through HeightAdapter. When onSelected is called with a height string and its
 * label, the label is highlighted. After RegisterActivity.JUMP_TIME, the height is parsed, saved
 * into the registration record, and the activity moves to the next view. The optional skip link
 * advances without saving.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.HeightAdapter;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

public class HeightView extends LinearLayout {
    private Context context;
    private static int PERMISSON_REQUESTCODE = 101;
    @BindView(R.id.rlv_height)
    RecyclerView rlv_height;
    private RegisterActivity activity;
    private HeightAdapter adapter;
    private ArrayList<Integer> datas = new ArrayList<>();
    /**
     * Set to true on the first selection, so later taps, during the delay or after it, are
     * ignored. Nothing in this class resets it.
     */
    private boolean selected;

    public HeightView(RegisterActivity activity, Context context, int arg) {
        super(context);
        this.context = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.ll_height, this);
        if (arg == 1) {
            view.findViewById(R.id.tv_jump).setVisibility(View.VISIBLE);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    public void onSelected(String height, TextView textView) {
        if (!selected) {
            selected = true;
            textView.setBackgroundColor(0xFF1E1E1E);
            textView.setTextColor(0xFFFFFFFF);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    RegisterModel model = UserUtil.register();
                    // Integer.parseInt needs plain digits: "170" works, while a string such as
                    // "170cm" throws NumberFormatException inside the delayed runnable.
                    model.setHeight(Integer.parseInt(height));
                    UserUtil.saveRegister(model);
                    activity.nextView();
                }
            }, RegisterActivity.JUMP_TIME);
        }
    }

    @OnClick(R.id.tv_jump)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }


    private void initView() {
        // The adapter is built around the still-empty datas list. initView must run before
        // initData, because initData calls notifyDataSetChanged on this adapter.
        adapter = new HeightAdapter(this, null, datas, 1, 0);
        rlv_height.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rlv_height.setAdapter(adapter);
    }

    private void initData() {
        datas.add(140);
        datas.add(150);
        datas.add(160);
        datas.add(170);
        datas.add(180);
        datas.add(190);
        datas.add(200);
        adapter.notifyDataSetChanged();
        // Position 2 holds 160, so the list opens scrolled to that entry.
        rlv_height.scrollToPosition(2);
    }

    /**
     * Returns whether the permission is granted to this context. Context.checkSelfPermission
     * exists from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }
}
