/*
 * Registration step where the user picks a marital status from a vertical list. Options come from
 * the cached config when it has any; otherwise a config is requested through the presenter and
 * delivered to onConfig. Both paths refill the same list the adapter shows. A tap highlights the
 * row, stores that option's pos as the marital type on the saved registration model and, after
 * RegisterActivity.JUMP_TIME, asks the activity for the next view. The skip button, shown when
 * type is 1, moves on without saving.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.RegisterItemAdapter;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.SelectModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;

public class MarriageView extends LinearLayout implements ConfigViews {
    private static int PERMISSON_REQUESTCODE = 101;

    public MarriageView(RegisterActivity activity, Context context, int type) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_marriage, this);
        if (type == 1) view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private Context context;
    private RegisterActivity activity;


    @BindView(R.id.rlv_item)
    RecyclerView rlv;
    private ConfigPresenter presenter;
    /**
     * This list is the one the adapter holds, so it is cleared and refilled in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<SelectModel> data = new ArrayList<>();
    private RegisterItemAdapter adapter;


    /**
     * Set on the first pick and never cleared in this view, so later taps are ignored, including
     * those during the delay before moving on.
     */
    private boolean selected;

    private void initView() {
        adapter = new RegisterItemAdapter(context, data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {

            @Override
            public void onClick(int pos) {
                if (selected) return;
                selected = true;
                // The tapped row is on screen, so the layout manager can return its view; only
                // that row's label is recolored.
                TextView tv_name = rlv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.tv_name);
                tv_name.setTextColor(Color.WHITE);
                tv_name.setBackgroundResource(R.drawable.btn_next_enable);
                RegisterModel registerModel = UserUtil.register();
                // Stores the option's own pos value, not its index in the list.
                registerModel.setMaritalType(data.get(pos).getPos());
                UserUtil.saveRegister(registerModel);
                // The delay lets the highlighted choice show before the next view replaces this
                // one.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.nextView();
                    }
                }, RegisterActivity.JUMP_TIME);
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rlv.setAdapter(adapter);
    }

    private void initData() {
        // Fetches when there is no cached config or it has no marital types. Otherwise the cached
        // types are copied into the list.
        if (!AppUtil.isConfigNotNull() || AppUtil.config().getMaritalType() == null || AppUtil.config().getMaritalType().size() == 0) {
            presenter.getConfig();
        } else {
            data.clear();
            data.addAll(AppUtil.config().getMaritalType());
            adapter.notifyDataSetChanged();
        }
    }

    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String fileUrl) {
            Logutil.printD("打开文件");
            ConfigModel model = AppUtil.config();
            model.setLocationLocalUrl(fileUrl);
            AppUtil.saveConfig(model);
        }

        @Override
        public void onFail() {
        }
    };

    @OnClick({R.id.tv_jump})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }


    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
        data.clear();
        // After saving, the list is read back through AppUtil.config() rather than taken from
        // model directly.
        data.addAll(AppUtil.config().getMaritalType());
        adapter.notifyDataSetChanged();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        // Returns whether the context holds the given permission. It needs API 23 because
        // Context.checkSelfPermission exists only from then on.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessageShow(String message) {
    }

}
