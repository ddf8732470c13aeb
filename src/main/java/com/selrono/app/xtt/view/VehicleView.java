/*
 * Registration step where the user picks a vehicle type from a vertical list. The constructor
 * inflates the layout into itself and binds the views. It then builds the adapter over the shared
 * data list and fills that list from the cached config. If the cache has no vehicle types, it asks
 * ConfigPresenter instead, and the result arrives through onConfig. Tapping a row records the
 * chosen type in the saved register model and, after RegisterActivity.JUMP_TIME, asks the activity
 * for the next view. The skip button moves on without recording anything.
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

public class VehicleView extends LinearLayout implements ConfigViews {

    private Context context;

    @BindView(R.id.rlv_item)
    RecyclerView rlv;

    private ArrayList<SelectModel> data = new ArrayList<>();

    private RegisterItemAdapter adapter;

    private ConfigPresenter presenter;

    /**
     * Set on the first item tap and never cleared. Only one selection per instance is recorded,
     * and only one delayed advance is scheduled.
     */
    private boolean selected;

    private RegisterActivity activity;

    /**
     * On success, stores the downloaded file's absolute path as the config's location local URL
     * and saves the config. On failure, the config is left as it was.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String downloadFileAbsoluteName) {
            Logutil.printD("打开文件");
            ConfigModel mConfigModel = AppUtil.config();
            mConfigModel.setLocationLocalUrl(downloadFileAbsoluteName);
            AppUtil.saveConfig(mConfigModel);

        }

        @Override
        public void onFail() {

        }
    };

    private static int PERMISSON_REQUESTCODE = 101;

    public VehicleView(RegisterActivity activity, Context context, int flag) {
        super(context);
        this.context = context;
        this.activity = activity;
        // The presenter is created before initData, which may call it.
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_vehicle, this);
        // flag == 1 reveals the skip button. Any other value leaves the visibility set in the
        // layout.
        if (flag == 1) view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        // Binding must come before initView, because initView uses rlv.
        ButterKnife.bind(this, view);
        initView();
        initData();
    }

    private void initView() {
        // The adapter shares the data list, so a later clear/addAll plus notifyDataSetChanged
        // refreshes the rows without a new adapter.
        adapter = new RegisterItemAdapter(context, data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                if (!selected) {
                    selected = true;
                    // Highlights the tapped row by reaching its name view through the layout
                    // manager, not through the adapter.
                    TextView txt = (TextView) rlv.getLayoutManager().findViewByPosition(pos).findViewById(R.id.tv_name);
                    txt.setTextColor(Color.WHITE);
                    txt.setBackgroundResource(R.drawable.btn_next_enable);
                    RegisterModel model = UserUtil.register();
                    // Stores the item's own getPos value, not the list index pos.
                    model.setVehicleType(data.get(pos).getPos());
                    UserUtil.saveRegister(model);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.nextView();
                        }
                    }, RegisterActivity.JUMP_TIME);
                }
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(adapter);
    }

    private void initData() {
        // Uses the cached config only when it exists and its vehicle type list is non-null and
        // non-empty. Otherwise it requests a fetch, and the list stays empty until onConfig fills
        // it.
        if (AppUtil.isConfigNotNull() && AppUtil.config().getVehicleType() != null && AppUtil.config().getVehicleType().size() != 0) {
            data.clear();
            data.addAll(AppUtil.config().getVehicleType());
            adapter.notifyDataSetChanged();
        } else {
            presenter.getConfig();
        }
    }

    @OnClick({R.id.tv_jump})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump: {
                activity.nextView();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onMessageShow(String msg) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onConfig(ConfigModel model) {
        // Saves the config first, then reloads the list from AppUtil.config(), so the rows show
        // the stored copy.
        AppUtil.saveConfig(model);
        data.clear();
        data.addAll(AppUtil.config().getVehicleType());
        adapter.notifyDataSetChanged();
    }

    /**
     * Context.checkSelfPermission needs API 23. Returns true only for PERMISSION_GRANTED.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
