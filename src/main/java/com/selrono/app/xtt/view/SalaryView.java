/*
 * Registration step that lets the user pick one income-type option from a vertical list and then
 * moves the RegisterActivity on. The constructor inflates the layout into this view, binds fields,
 * builds the adapter over data, and then fills data from the cached config in AppUtil or, failing
 * that, asks ConfigPresenter, which reports back through onConfig. A tap saves the chosen option's
 * pos as the register model's income type through UserUtil and calls activity.nextView() after
 * RegisterActivity.JUMP_TIME. When skip is 1, a jump view also advances, without saving a choice.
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

public class SalaryView extends LinearLayout implements ConfigViews {
    private Context context;
    private RegisterActivity activity;
    @BindView(R.id.rlv_item)
    RecyclerView rlv;
    private RegisterItemAdapter adapter;
    private ArrayList<SelectModel> data = new ArrayList<>();

    private ConfigPresenter presenter;
    private static int PERMISSON_REQUESTCODE = 101;
    /**
     * Set by the first item tap and never cleared in this class, so later taps, such as those
     * during the JUMP_TIME delay, are ignored and the step advances once.
     */
    private boolean selected;

    /**
     * When invoked, it reads the stored config, sets the given path as its location local url and
     * saves the config again; onFail does nothing.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String path) {
            ConfigModel config = AppUtil.config();
            config.setLocationLocalUrl(path);
            AppUtil.saveConfig(config);
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * Order matters: bind must run before initView, which uses rlv, and initView before initData,
     * which notifies the adapter. skip == 1 shows tv_jump; any other value leaves the visibility
     * the layout gives it.
     */
    public SalaryView(RegisterActivity activity, Context context, int skip) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_salary, this);
        if (skip == 1) {
            view.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, view);


        initView();
        initData();
    }

    @OnClick(R.id.tv_jump)
    public void onClick(View view) {
        // Only tv_jump is wired here; it advances through activity.nextView() without writing an
        // income type.
        switch (view.getId()) {
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    private void initView() {
        adapter = new RegisterItemAdapter(context, data);
        adapter.setOnItemClickListener(new RegisterItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (selected) {
                    return;
                }
                selected = true;
                // The tapped row is recolored directly on its view as feedback before the delayed
                // advance.
                View item = rlv.getLayoutManager().findViewByPosition(position);
                TextView tv_name = item.findViewById(R.id.tv_name);
                tv_name.setTextColor(Color.WHITE);
                tv_name.setBackgroundResource(R.drawable.btn_next_enable);
                RegisterModel register = UserUtil.register();
                // Stores the option's own pos value, not the list index; for example, a tap on row
                // 0 saves whatever getPos() returns for the first option.
                register.setIncomeType(data.get(position).getPos());
                UserUtil.saveRegister(register);
                // Posted on this view, so nextView runs on the UI thread once JUMP_TIME has
                // elapsed.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.nextView();
                    }
                }, RegisterActivity.JUMP_TIME);
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(adapter);
    }

    /**
     * Uses the cached income types only when the config exists and the list is non-null and
     * non-empty; otherwise it asks the presenter, whose reply arrives in onConfig.
     */
    private void initData() {
        if (AppUtil.isConfigNotNull()
                && AppUtil.config().getIncomeType() != null
                && AppUtil.config().getIncomeType().size() != 0) {
            // Refilled in place because the adapter was constructed over this same list object.
            data.clear();
            data.addAll(AppUtil.config().getIncomeType());
            adapter.notifyDataSetChanged();
        } else {
            presenter.getConfig();
        }
    }

    @Override
    public void onMessageShow(String message) {

    }

    @Override
    public void onConfig(ConfigModel model) {
        AppUtil.saveConfig(model);
        data.clear();
        data.addAll(AppUtil.config().getIncomeType());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }



    /**
     * Context.checkSelfPermission exists only from API 23, hence the RequiresApi marker; it
     * returns true only when the permission is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkPersmissionAvaiable(String persmission) {
        return context.checkSelfPermission(persmission) == PackageManager.PERMISSION_GRANTED;
    }
}
