/*
 * Shows a two-level occupation picker during registration and saves the chosen occupation as text
 * in the registration model. When the app config holds a cached occupation file, that file is
 * parsed directly. Otherwise ConfigPresenter fetches the config, onConfig downloads the file
 * (asking for storage permission on API 23 and later), and the FileListener records the local path
 * and calls openFile. openFile turns the parsed map entries into parallel first-level and
 * second-level lists, and showWork builds and shows the picker on the UI thread. Pressing tv_next
 * confirms, which saves the text and moves the activity on.
 */
package com.selrono.app.xtt.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.OccupationDataModel;
import com.selrono.app.xtt.model.OccupationModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.model.UniversityModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;
import com.selrono.app.xtt.wheel.pickerview.builder.OptionsPickerBuilder;
import com.selrono.app.xtt.wheel.pickerview.listener.CustomListener;
import com.selrono.app.xtt.wheel.pickerview.listener.OnOptionsSelectListener;
import com.selrono.app.xtt.wheel.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Description:工作
 */

public class WorkView extends LinearLayout implements ConfigViews{

    /**
     * Request code sent with the storage permission request.
     */
    private static int PERMISSON_REQUESTCODE = 101;


    private Context context;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private OptionsPickerView pickerView;

    private RegisterActivity activity;
    private ConfigPresenter presenter;

    /**
     * The occupation text that is saved on confirm. It holds either "first,second" or just the
     * first-level name when that item has no sub-items.
     */
    private String workStr = "";

    /**
     * A type of 1 reveals the jump button. Binding happens after inflation, and initData runs last
     * because showWork uses the bound rl_location, tv_jump and tv_next.
     */
    public WorkView(RegisterActivity activity, Context context, int type) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        View view = LayoutInflater.from(context).inflate(R.layout.ll_work, this);
        if (type==1){
            View jumpView = view.findViewById(R.id.tv_jump);
            jumpView.setVisibility(VISIBLE);
        }
        ButterKnife.bind(this, view);
        initData();
    }

    /**
     * A non-empty cached occupation path skips the network. Otherwise the progress dialog opens
     * and the config request leads on to the download.
     */
    private void initData() {
        if(AppUtil.config() != null && AppUtil.config().getOccupationLocalUrl() != null && !AppUtil.config().getOccupationLocalUrl().equals("")){
            openFile(AppUtil.config().getOccupationLocalUrl());
        }else {
            activity.showProgressDlg();
            presenter.getConfig();
        }
        
    }

    /**
     * Each map in the parsed campus list adds one first-level item per key, and that key's string
     * array becomes the item's sub-items. occupationModel and occupationDataModels are filled
     * together, so index i refers to the same occupation in both. Example: the map {"A":
     * ["x","y"]} adds "A" and the list [x, y]. Keys follow the HashMap's iteration order, and an
     * empty map adds nothing.
     */
    private void openFile(String url) {

        long start = System.currentTimeMillis();

        final ArrayList<OccupationModel> occupationModel;
        final ArrayList<ArrayList<OccupationDataModel>> occupationDataModels;


        String json = ReadFileUtil.getWork(url);
        UniversityModel list = GsonUtil.GsonToBean(json, UniversityModel.class);

        occupationModel = new ArrayList<>();
        occupationDataModels = new ArrayList<>();

        for (int i=0; i<list.getCampus().size(); i++){
            HashMap<String, String[]> listMap = list.getCampus().get(i);
            Set<String> keyset = listMap.keySet();
            if (!keyset.isEmpty()){
                for (String key : keyset){
                    OccupationModel model = new OccupationModel();
                    model.setName(key);
                    String[] sub = listMap.get(key);

                    ArrayList<OccupationDataModel> listsub = new ArrayList<>();
                    for (int j=0; j<sub.length; j++){
                        OccupationDataModel dataModel = new OccupationDataModel();
                        dataModel.setName(sub[j]);
                        listsub.add(dataModel);
                    }

                    model.setData(listsub);
                    occupationModel.add(model);

                    occupationDataModels.add(listsub);
                }
            }
        }

        // Logs the parse time in milliseconds and the number of maps read.
        long end = System.currentTimeMillis();
        Logutil.printD("cost:"+(end-start)+"   size:"+list.getCampus().size());

        // Closes the dialog, then builds the picker on the UI thread whichever thread delivered
        // the callback.
        activity.dissmissProgressDlg();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWork(occupationModel,occupationDataModels);
            }
        });


    }

    /**
     * Builds a dialog-style picker placed in rl_location that a touch outside cannot cancel.
     */
    private void showWork(final ArrayList<OccupationModel> option1, final ArrayList<ArrayList<OccupationDataModel>> option2s) {
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // An empty sub-list means the second wheel had nothing to pick, so only the
                // first-level name is kept. Otherwise the two names are joined with a comma, so
                // "A" with "y" gives "A,y".
                if (option2s.get(options1).size()>0){
                    //有二级工作
                    workStr = option1.get(options1).getName()+","+option2s.get(options1).get(option2).getName();
                }else {
                    workStr = option1.get(options1).getName();
                }

                RegisterModel model = UserUtil.register();
                model.setOccupation(workStr);
                UserUtil.saveRegister(model);
                activity.nextView();

            }
        })
                .setLayoutRes(R.layout.custom_pickview_location, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setDecorView(rl_location)
                .isDialog(true)
                .setOutSideCancelable(false)
                .build();

        // This needs at least one first-level item, or it throws.
        // onOptionsSelect overwrites the value before saving.
        if (option2s.get(0).size()>0){
            workStr = option1.get(0).getName()+","+option2s.get(0).get(0).getName();
        }else {
            workStr = option1.get(0).getName();
        }

        // option2s[i] supplies the second wheel for first-level item i, so the two lists must stay
        // index-aligned.
        pickerView.setPicker(option1, option2s);
        pickerView.show(false);

        // The buttons are enabled 200 ms after the picker is shown, once pickerView exists for
        // onClick.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                tv_next.setEnabled(true);
                tv_jump.setEnabled(true);
            }
        },200);
    }

    /**
     * Created on the thread that builds the view, and used only for the delayed enabling of the
     * buttons.
     */
    private Handler handler = new Handler();

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_jump, R.id.tv_next})
    public void onClick(View view){
        // tv_jump moves on without saving. tv_next calls returnData on the picker, which showWork
        // must have built first.
        switch (view.getId()){
            case R.id.tv_jump:
                activity.nextView();
                break;
            case R.id.tv_next:
                pickerView.returnData();
                break;
        }
    }

    /**
     * Requires showWork to have run first, because pickerView stays null until then.
     */
    public void dissmiss(){
        pickerView.dismiss();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * The config is saved first, so that onSuccess can add the local path to it. On API 23 and
     * later the download runs only if write permission is granted. Otherwise read and write are
     * requested and the dialog stays open. Below API 23 the download starts directly.
     */
    @Override
    public void onConfig(ConfigModel config) {
        AppUtil.saveConfig(config);
        String url = config.getOccupationDataUrl();

        if (Build.VERSION.SDK_INT >= 23) {
            if(checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                DownloadUtil.download(context, url, listener);
            }else {
                //没有读取存储的权限，需要申请
                String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(activity, permissions, PERMISSON_REQUESTCODE);
            }
        } else {
            DownloadUtil.download(context, url, listener);
        }

    }

    /**
     * Storing the local path in the config lets the next initData parse the file without fetching
     * the config again.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String localUrl) {
            ConfigModel model = AppUtil.config();
            model.setOccupationLocalUrl(localUrl);
            AppUtil.saveConfig(model);
            openFile(localUrl);
        }

        @Override
        public void onFail() {
            // A failed download only closes the dialog, so no picker appears.
            activity.dissmissProgressDlg();
        }
    };

    /**
     * Context.checkSelfPermission exists only from API 23, which is why onConfig checks the SDK
     * level before calling this.
     */
    @RequiresApi(api = 23)
    public boolean checkPersmissionAvaiable(String persmission) {
        if (context.checkSelfPermission(persmission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else
            return false;
    }

    /**
     * The message text is ignored; only the progress dialog is closed.
     */
    @Override
    public void onMessageShow(String message) {
        activity.dissmissProgressDlg();
    }
}
