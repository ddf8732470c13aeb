/*
 * Lets the user set an undergraduate and a graduate school name. A searchable list is filled from
 * a school data file, and the two names are returned to the caller as a result. Startup binds the
 * views, builds the presenter, sets up the views and then loads data. Data comes from a locally
 * configured file path if there is one. Otherwise the presenter fetches the config, onConfig
 * downloads the file (asking for storage permission first on API 23+), and the download listener
 * opens it. The shared index field records which of the two names the popup panel is editing, and
 * that decides which text view a picked or typed name goes to.
 */
package com.selrono.app.xtt.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.adapter.UniversityAdapter;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.NewSchoolModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/app/editschool")
public class EditSchoolActivity extends BaiduBaseActivity implements ConfigViews {

    @BindView(R.id.rl_school)
    RelativeLayout rl_school;
    @BindView(R.id.tv_undergraduate)
    TextView tv1;
    @BindView(R.id.tv_postgraduate)
    TextView tv2;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.rlv_school)
    RecyclerView rlv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_select_school)
    TextView tv_select_school;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    private UniversityAdapter adapter;
    private int index;
    /**
     * Full list of school names; openFile appends to it and the text filter searches it.
     */
    private ArrayList<String> universities = new ArrayList<>();
    /**
     * Filtered subset shown while typing; it is rebuilt from universities on every text change.
     */
    private ArrayList<String> selects = new ArrayList<>();
    private ConfigPresenter presenter;
    //1 只有本科
    //2 本科和研究生
    private int schoolShow;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult to recognise this
     * activity's own request.
     */
    private static int PERMISSON_REQUESTCODE = 101;
    /**
     * Download callback. The received path is stored as the config's school data url and saved
     * before the file is parsed.
     */
    private FileListener listener = new FileListener() {
        @Override
        public void onSuccess(String url) {
            Logutil.printD("打开文件");
            ConfigModel model = AppUtil.config();
            model.setSchoolDataUrl(url);
            AppUtil.saveConfig(model);
            openFile(url);
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school);
        ButterKnife.bind(this);
        fullScreen(true);
        // The presenter must exist before initData, which may call presenter.getConfig.
        presenter = new ConfigPresenter(this);
        initView();
        initData();
    }

    private void initView() {

        // Education type 3 gives schoolShow 1, and anything above 3 gives 2. Below 3, schoolShow
        // stays 0, and because only 1 hides ll2, the graduate row stays visible.
        if (UserUtil.user().getUserDetail().getEducationType() == 3) {
            //显示一个
            schoolShow = 1;
        } else if (UserUtil.user().getUserDetail().getEducationType() > 3) {
            schoolShow = 2;
        }

        if (schoolShow == 1) {
            ll2.setVisibility(View.GONE);
        }

        tv_title.setText("学校");
        tv_right.setVisibility(View.VISIBLE);
        tv1.setText(UserUtil.user().getUserDetail().getUndergraduateSchool());
        tv2.setText(UserUtil.user().getUserDetail().getGraduateSchool());
        adapter = new UniversityAdapter(this);
        adapter.setOnItemClickListener(new UniversityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // index 1 writes to the undergraduate text. Any other value, including the initial
                // 0, writes to the graduate text.
                if (index == 1)
                    tv1.setText(adapter.getData().get(position));
                else tv2.setText(adapter.getData().get(position));
                rl_school.setVisibility(View.GONE);
                hideSoft();
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlv.setAdapter(adapter);

        adapter.setData(universities);
        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Substring match against every name. For example, with names ["North Univ",
                // "South Univ"], typing "South" leaves selects as ["South Univ"]. Empty text
                // clears the list rather than showing all names.
                if (s.length() >= 1) {
                    selects.clear();
                    for (int i = 0; i < universities.size(); i++) {
                        if (universities.get(i).contains(s.toString())) {
                            selects.add(universities.get(i));
                        }
                    }
                    if (selects.size() == 0) {
                        tv_nodata.setVisibility(View.GONE);
                    } else tv_nodata.setVisibility(View.GONE);

                    adapter.setData(selects);

                } else {
                    selects.clear();
                    adapter.setData(selects);
                    tv_nodata.setVisibility(View.GONE);
                }
            }
        });
        edt_name.setSingleLine(true);
        edt_name.setImeOptions(EditorInfo.IME_ACTION_DONE);
        edt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done commits the raw typed text even if it matches no listed school. Clearing
                // edt_name afterwards runs the watcher with empty text, which empties the list.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    rl_school.setVisibility(View.GONE);
                    if (index == 1)
                        tv1.setText(edt_name.getText().toString());
                    else tv2.setText(edt_name.getText().toString());
                    edt_name.setText("");
                    hidenSoftInput();
                }
                // Returning false lets the editor's default Done handling still run.
                return false;
            }
        });
        rlv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard on any touch of the list. Returning false keeps scrolling and
                // item clicks working.
                hidenSoftInput();
                return false;
            }
        });
    }

    private void initData() {
        // isConfigNotNull is checked first so the config accessors are read only when a config
        // exists. A null or empty local path falls back to fetching config from the server.
        if (AppUtil.isConfigNotNull() && AppUtil.config().getSchoolLocalUrl() != null && !AppUtil.config().getSchoolLocalUrl().equals("")) {
            openFile(AppUtil.config().getSchoolLocalUrl());
        } else presenter.getConfig();
    }

    private void openFile(String url) {
        long st = System.currentTimeMillis();
        // The file text is parsed as a JSON object. The keys are ignored, and each value is
        // converted to a list of NewSchoolModel whose names are collected.
        String s = ReadFileUtil.getSchool(url);
        Map<String,Object> map = GsonUtil.newGsonToMap(s);
        Logutil.printD("dataSize:"+map.size());
        List<Map.Entry<String, Object>> list = new ArrayList<>(map.entrySet());
        for (int i = 0; i < list.size(); i++){
            ArrayList<NewSchoolModel> newSchoolModels = (ArrayList<NewSchoolModel>) GsonUtil.GsonToList(list.get(i).getValue(),NewSchoolModel.class);
            for (int j = 0; j < newSchoolModels.size(); j++){
                // Names are appended without clearing universities, so each call to openFile adds
                // to the existing list.
                universities.add(newSchoolModels.get(j).getName());
            }
        }
        adapter.notifyDataSetChanged();
    }
    private Handler handler = new Handler();
    @OnClick({R.id.img_back, R.id.ll_1, R.id.ll_2, R.id.tv_right, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_1:
                index = 1;
                rl_school.setVisibility(View.VISIBLE);
                tv_select_school.setText("请输入本科毕业院校");
                // Setting the text fires the TextWatcher, so the list immediately shows matches
                // for the current name. The caret is then moved to the end.
                edt_name.setText(tv1.getText().toString());
                edt_name.setSelection(tv1.getText().toString().length());
                edt_name.requestFocus();
                showSoftInput(edt_name);
                break;
            case R.id.ll_2:
                index = 2;
                rl_school.setVisibility(View.VISIBLE);
                tv_select_school.setText("请输入研究生毕业院校");
                edt_name.setText(tv2.getText().toString());
                edt_name.setSelection(tv2.getText().toString().length());
                edt_name.requestFocus();
                showSoftInput(edt_name);
                break;
            case R.id.iv_close:
                rl_school.setVisibility(View.GONE);
                hideSoft();
                break;
            // Returns both school names to the caller under the keys undergraduateSchool and
            // graduateSchool. Nothing is saved locally here.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("undergraduateSchool", tv1.getText().toString());
                intent.putExtra("graduateSchool", tv2.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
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
    public void onConfig(ConfigModel configModel) {
        // The config is saved before any permission request so that onRequestPermissionsResult can
        // read the school data url back from it.
        AppUtil.saveConfig(configModel);
        String url = configModel.getSchoolDataUrl();
        if (Build.VERSION.SDK_INT >= 23) {
            // Only WRITE_EXTERNAL_STORAGE is checked, but both read and write storage permissions
            // are requested together.
            boolean isAllGranted = checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isAllGranted) {
                DownloadUtil.download(this, url, listener);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSON_REQUESTCODE
                );
            }
        } else {
            DownloadUtil.download(this, url, listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Downloads only if this activity's request code matches and write permission is now held.
        // If permission is denied, no data is loaded.
        if (requestCode == PERMISSON_REQUESTCODE && checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DownloadUtil.download(this, AppUtil.config().getSchoolDataUrl(), listener);
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the edit box's window token, so it works regardless of which view currently has
        // focus.
        imm.hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
    }
}
