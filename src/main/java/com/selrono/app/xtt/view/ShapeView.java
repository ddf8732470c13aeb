/*
 * Registration step where the user picks a body-shape option from a list whose entries depend on
 * the user's gender, read from AppUtil. The list comes from the saved config when that config has
 * a non-empty location file path. Otherwise it comes from ConfigPresenter, whose onConfig saves
 * the result and refreshes the adapter. The first tap highlights the chosen row, stores its value
 * in the RegisterModel and, after a delay, asks the activity to advance.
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

public class ShapeView extends LinearLayout implements ConfigViews {
    @BindView(R.id.rlv_item)
    RecyclerView      rlv;
    private Context                     context;
    private RegisterActivity            activity;
    private RegisterItemAdapter         adapter;
    /**
     * Shared with the adapter, which receives this list in initView; initData and onConfig refill
     * it in place.
     */
    private ArrayList<SelectModel>      data      = new ArrayList<>();
    private ConfigPresenter             presenter;
    private static int                  PERMISSON_REQUESTCODE = 101;
    /**
     * Set by the first tap and never cleared, so every later tap on this view is ignored.
     */
    private boolean selected;
    /**
     * On success, the file path is stored as the location path in the saved config; on failure,
     * nothing happens.
     */
    private FileListener  listener = new FileListener() {
        @Override
        public void onSuccess(String file) {
            Logutil.printD("打开文件");
            ConfigModel configModel = AppUtil.config();
            configModel.setLocationLocalUrl(file);
            AppUtil.saveConfig(configModel);
        }

        @Override
        public void onFail() {

        }
    };

    public ShapeView(RegisterActivity activity, Context context, int jumpstatus) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.ll_shape, this);
        if (jumpstatus == 1) findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        adapter = new RegisterItemAdapter(context, data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (!selected) {
                    selected = true;
                    // findViewByPosition looks up the attached view by adapter position.
                    TextView tv = (TextView) rlv.getLayoutManager().findViewByPosition(pos)
                            .findViewById(R.id.tv_name);
                    tv.setTextColor(Color.WHITE);
                    tv.setBackgroundResource(R.drawable.btn_next_enable);
                    RegisterModel registerModel = UserUtil.register();
                    // Stores the option's own pos value, not its list position.
                    registerModel.setShapeType(data.get(pos).getPos());
                    UserUtil.saveRegister(registerModel);
                    // Advancing is delayed by RegisterActivity.JUMP_TIME milliseconds, so the
                    // highlighted row stays visible until then.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.nextView();
                        }
                    }, RegisterActivity.JUMP_TIME);
                }

            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rlv.setAdapter(adapter);
    }

    private void initData() {
        // The cache test checks the location file path, not the shape data. When it passes, the
        // shape lists come from the saved config without a request.
        if (AppUtil.isConfigNotNull() && AppUtil.config().getLocationLocalUrl() != null && !AppUtil.config()
                .getLocationLocalUrl()
                .equals("")) {
            data.clear();
            // A getMe() value of 1 selects the male list; any other value selects the female list.
            if (AppUtil.manWomanModel().getMe() == 1) {
                data.addAll(AppUtil.config().getShapeMaleType());
            } else {
                data.addAll(AppUtil.config().getShapeFemaleType());
            }
        } else {
            presenter.getConfig();
        }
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

    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);
        data.clear();
        //人形图
        if (AppUtil.manWomanModel().getMe() == 1) {
            data.addAll(AppUtil.config().getShapeMaleType());
        } else {
            data.addAll(AppUtil.config().getShapeFemaleType());
        }
        // Needed because the config arrives after the adapter was attached with the old list
        // contents.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the skip button is routed here; it advances without saving a shape.
     */
    @OnClick(R.id.tv_jump)
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    /**
     * Returns true only when the permission is granted; checkSelfPermission needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        int ret = context.checkSelfPermission(permission);
        if (ret == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
