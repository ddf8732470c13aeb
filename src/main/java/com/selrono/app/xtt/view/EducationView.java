/*
 * Lets the user pick an education level from a list as one registration step. The rows come from
 * app config held by AppUtil. If stored config passes the check in initData, its education types
 * fill the list at once; otherwise the presenter fetches config, and onConfig saves it and fills
 * the list. Picking a row highlights it, stores its pos as the education type in the
 * RegisterModel, passes that pos to showSchool, and advances after RegisterActivity.JUMP_TIME. The
 * skip button calls showSchool(1) and advances without saving.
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

import com.selrono.app.baselibrary.utils.GsonUtil;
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

public class EducationView extends LinearLayout implements ConfigViews {
    @BindView(R.id.rlv_item)
    RecyclerView rlv;
    private static int PERMISSON_REQUESTCODE = 101;
    /**
     * This list is shared with the adapter. It is only cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<SelectModel> data = new ArrayList<>();
    /**
     * Set by the first pick and not cleared in this class, so only one row can be chosen while
     * this view exists, and only one delayed nextView is posted.
     */
    private boolean selected;
    private RegisterItemAdapter adapter;
    private Context context;
    private RegisterActivity activity;
    private ConfigPresenter presenter;

    public EducationView(RegisterActivity activity, Context context, int jump_flag) {
        super(context);
        this.context = context;
        this.activity = activity;
        // The presenter is created before initData, which may call getConfig on it.
        presenter = new ConfigPresenter(this);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ll_education, this);
        if (jump_flag == 1) {
            contentView.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, contentView);
        // initView must run before initData, because initData notifies the adapter that initView
        // creates.
        initView();
        initData();
    }

    private void initView() {
        adapter = new RegisterItemAdapter(context, data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                if (selected) {
                    return;
                }
                selected = true;
                // The adapter position is resolved to its row view through the layout manager.
                final TextView tv_title = (TextView) rlv.getLayoutManager().findViewByPosition(index)
                        .findViewById(R.id.tv_name);
                tv_title.setTextColor(Color.WHITE);
                tv_title.setBackgroundResource(R.drawable.btn_next_enable);
                // The row's pos is stored, not its index. Example: if the row at index 2 has pos
                // 3, then 3 is saved and passed to showSchool. Other fields of the RegisterModel
                // are kept.
                RegisterModel registerModel = UserUtil.register();
                registerModel.setEducationType(data.get(index)
                        .getPos());
                UserUtil.saveRegister(registerModel);
                activity.showSchool(data.get(index)
                        .getPos());
                // The delay is posted on this view, so the highlight stays on screen for JUMP_TIME
                // before the next step.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.nextView();
                    }
                }, RegisterActivity.JUMP_TIME);
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));
        rlv.setAdapter(adapter);
    }

    private void initData() {

        // Stored config is used only if it exists and its location local URL is neither null nor
        // empty. The check rests on that URL, not on the education types that are then read.
        if (AppUtil.isConfigNotNull() && AppUtil.config()
                .getLocationLocalUrl() != null && !AppUtil.config()
                .getLocationLocalUrl()
                .equals("")) {

            data.clear();
            data.addAll(AppUtil.config()
                    .getEducationType());
            adapter.notifyDataSetChanged();
            GsonUtil.GsonToString("educationType:" + AppUtil.config()
                    .getEducationType());
        } else {
            // The list stays empty until onConfig delivers the result.
            presenter.getConfig();
        }
    }


    @OnClick({R.id.tv_jump})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_jump:
                // Passes the fixed value 1 to showSchool and leaves the RegisterModel unchanged.
                activity.showSchool(1);
                activity.nextView();
                break;
        }
    }


    @Override
    public void onConfig(ConfigModel configModel) {
        // The fetched config is saved first and then read back through AppUtil.config(), so the
        // list shows what was stored.
        AppUtil.saveConfig(configModel);
        data.clear();
        data.addAll(AppUtil.config()
                .getEducationType());
        adapter.notifyDataSetChanged();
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

    /**
     * Reports whether this context holds the given permission; checkSelfPermission needs API 23,
     * hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String permission) {

        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * On success the result is saved as the stored config's location local URL, the same field
     * initData checks when it decides whether to reuse stored config. onFail does nothing.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String result) {
            Logutil.printD("打开文件");
            ConfigModel model = AppUtil.config();
            model.setLocationLocalUrl(result);
            AppUtil.saveConfig(model);

        }

        @Override
        public void onFail() {
        }
    };

}
