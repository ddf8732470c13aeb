/*
 * Registration step where the user enters an undergraduate school and, when that row is shown, a
 * postgraduate school, picking from a searchable list of names. On construction it inflates the
 * layout, binds the views and wires the list and input listeners. It then loads names from a data
 * file cached in the app config, or fetches the config through ConfigPresenter, downloads the file
 * named there, caches its path and parses it in openFile. The index field ties the search overlay
 * to the row being edited. The next button saves both names to the RegisterModel before asking the
 * activity to advance.
 */
package com.selrono.app.xtt.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.adapter.UniversityAdapter;
import com.selrono.app.xtt.listener.FileListener;
import com.selrono.app.xtt.model.ConfigModel;
import com.selrono.app.xtt.model.NewSchoolModel;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.mvp.config.ConfigPresenter;
import com.selrono.app.xtt.mvp.config.ConfigViews;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.DownloadUtil;
import com.selrono.app.xtt.util.ReadFileUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class SchoolView extends LinearLayout implements ConfigViews {
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_nodata)
    TextView    tv_nodata;
    @BindView(R.id.tv_select_school)
    TextView    tv_select_school;
    @BindView(R.id.rl_school)
    RelativeLayout         rl_school;
    @BindView(R.id.tv_undergraduate)
    TextView               tv1;
    @BindView(R.id.tv_postgraduate)
    TextView               tv2;
    @BindView(R.id.edt_name)
    EditText               edt_name;
    @BindView(R.id.rlv_school)
    RecyclerView           rlv;
    @BindView(R.id.tv_next)
    TextView               tv_next;
    private Context        context;
    private RegisterActivity    activity;
    /**
     * When this is 1, the overlay edits the undergraduate name in tv1; any other value edits the
     * postgraduate name in tv2.
     */
    private int            index       = 1;//当前选中哪个
    private ConfigPresenter presenter;
    private ArrayList<String> selects       = new ArrayList<>();
    private static int          PERMISSON_REQUESTCODE = 101;
    private UniversityAdapter adapter;
    /**
     * When this is 1, the postgraduate row is hidden and only the undergraduate name counts; when
     * it is 2, both rows show and either name is enough.
     */
    private int                schoolShow;

    public SchoolView(RegisterActivity activity, Context context, int jumpstatus, int schoolShow) {
        super(context);
        this.context = context;
        this.activity = activity;
        presenter = new ConfigPresenter(this);
        LayoutInflater.from(context).inflate(R.layout.ll_school, this);
        // The skip button is made visible only when jumpstatus is 1; otherwise it keeps the
        // layout's own visibility.
        if (jumpstatus == 1) findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        this.schoolShow = schoolShow;
        // Binding must come after inflation and before initView, because initView uses the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (schoolShow == 1) {
            ll2.setVisibility(GONE);
        }
        adapter = new UniversityAdapter(context);
        adapter.setOnItemClickListener(new UniversityAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                hidenSoftInput();
                // Writes the tapped name into the row chosen by index.
                if (index == 1) {
                    tv1.setText(adapter.getData().get(pos));
                } else {
                    tv2.setText(adapter.getData().get(pos));
                }
                rl_school.setVisibility(GONE);
                // Clearing the box fires afterTextChanged, which replaces the shown list with an
                // empty one.
                edt_name.setText("");
                //研究生和本科保存一个就行
                if (schoolShow == 1) {
                    // With schoolShow 1, the next button is enabled only once the undergraduate
                    // name is non-empty. A list tap never disables it again.
                    if (!tv1.getText().toString().equals("")) {
                        tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                        tv_next.setEnabled(true);
                    }
                } else if (schoolShow == 2) {
                    // With schoolShow 2, one non-empty name of the two is enough. Any other
                    // schoolShow value never enables the button from a list tap.
                    if (!(tv1.getText().toString().equals("") && tv2.getText().toString()
                            .equals(""))) {
                        tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                        tv_next.setEnabled(true);
                    }
                }
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rlv.setAdapter(adapter);

        // Any touch on the list hides the keyboard. Returning false leaves scrolling and item taps
        // to the list.
        rlv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                hidenSoftInput();
                return false;
            }
        });

        // The same universities list object is filled later by openFile, which then calls
        // notifyDataSetChanged.
        adapter.setData(universities);

        edt_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters by case-sensitive substring: typing "Uni" keeps every loaded name that
                // contains "Uni", in load order. An empty box shows an empty list, not the full
                // one.
                if (editable.length() >= 1) {
                    selects.clear();
                    for (int i = 0; i < universities.size(); i++) {
                        if (universities.get(i).contains(editable.toString())) {
                            selects.add(universities.get(i));
                        }
                    }
                    if (selects.size() == 0) {
                        tv_nodata.setVisibility(GONE);
                    } else {
                        tv_nodata.setVisibility(GONE);
                    }
                    adapter.setData(selects);
                } else {
                    selects.clear();
                    adapter.setData(selects);
                    tv_nodata.setVisibility(GONE);
                }
            }
        });
        edt_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done accepts whatever was typed, even text that matches no listed name, and
                // enables the next button. Returning false lets the editor's default Done handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    rl_school.setVisibility(GONE);
                    if (index == 1) {
                        tv1.setText(edt_name.getText().toString());
                    } else {
                        tv2.setText(edt_name.getText().toString());
                    }
                    edt_name.setText("");
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                    tv_next.setEnabled(true);
                    hidenSoftInput();
                }
                return false;
            }
        });
    }

    /**
     * On success, the downloaded file's path is stored in the saved config so that initData can
     * read it locally next time, and the file is then parsed. On failure, only the progress dialog
     * is dismissed.
     */
    private FileListener  listener = new FileListener() {
        @Override
        public void onSuccess(String file) {
            ConfigModel configModel = AppUtil.config();
            configModel.setSchoolLocalUrl(file);
            AppUtil.saveConfig(configModel);
            openFile(file);
        }

        @Override
        public void onFail() {
            activity.dissmissProgressDlg();
        }
    };
    private ArrayList<String> universities = new ArrayList<>();

    private void initData() {
        // The cached file is used only when a config exists and its school path is non-null and
        // non-empty. Otherwise progress is shown and the config is fetched, and loading continues
        // in onConfig.
        if (AppUtil.isConfigNotNull() && AppUtil.config().getSchoolLocalUrl() != null && !AppUtil.config()
                .getSchoolLocalUrl().equals("")) {
            openFile(AppUtil.config()
                    .getSchoolLocalUrl());
        } else {
            activity.showProgressDlg();
            presenter.getConfig();
        }
    }

    private void openFile(String path) {
        System.currentTimeMillis();
        // The file is read as a JSON object whose values are each converted to a list of school
        // records; the names from every list are appended one list after another.
        Map<String, Object> map = GsonUtil.newGsonToMap(ReadFileUtil.getSchool(path));
        List<Map.Entry<String, Object>> shareAppList = new ArrayList<>(map.entrySet());
        // universities is not cleared here, so each call adds to any names already loaded.
        for (int i = 0; i < shareAppList.size(); i++) {
            ArrayList<NewSchoolModel> newSchoolModels = (ArrayList<NewSchoolModel>) GsonUtil.GsonToList(shareAppList.get(i)
                    .getValue(), NewSchoolModel.class);
            for (int i1 = 0; i1 < newSchoolModels.size(); i1++) {
                universities.add(newSchoolModels.get(i1).getName());
            }
        }
        adapter.notifyDataSetChanged();
        // Runs on the cached path too, where this view opened no dialog.
        activity.dissmissProgressDlg();
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * A presenter message only ends the loading dialog; the text itself is not shown.
     */
    @Override
    public void onMessageShow(String message) {
        activity.dissmissProgressDlg();
    }

    /**
     * Saves the fetched config and downloads the school file it names. On API 23 and above, the
     * download starts only if write-storage permission is already granted. Otherwise read and
     * write permissions are requested from the activity under code 101, and no download starts
     * here.
     */
    @Override
    public void onConfig(ConfigModel configModel) {
        AppUtil.saveConfig(configModel);

        String schoolpath = configModel.getSchoolDataUrl();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPersmissionAvaiable(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DownloadUtil.download(context, schoolpath, listener);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
            }
        } else {
            //网络下载
            DownloadUtil.download(context, schoolpath, listener);
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_1, R.id.ll_2, R.id.tv_jump, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon hides the overlay and clears the search text, which also empties the
            // filtered list.
            case R.id.iv_close:
                rl_school.setVisibility(GONE);
                edt_name.setText("");
                hidenSoftInput();
                break;
            // Saves both row texts, empty or not, into the stored RegisterModel before advancing.
            case R.id.tv_next:
                RegisterModel registerModel = UserUtil.register();
                registerModel.setUndergraduateSchool(tv1.getText().toString());
                registerModel.setGraduateSchool(tv2.getText().toString());
                UserUtil.saveRegister(registerModel);
                activity.nextView();
                break;
            // Pre-filling the box with the current name makes the TextWatcher filter the list by
            // that name. The caret is placed at the end of the text.
            case R.id.ll_1:
                index = 1;
                rl_school.setVisibility(VISIBLE);
                tv_select_school.setText("请输入本科毕业院校");
                edt_name.setText(tv1.getText().toString());
                edt_name.setSelection(tv1.getText().toString().length());
                edt_name.requestFocus();
                showSoftInput(edt_name);
                break;
            case R.id.ll_2:
                index = 2;
                rl_school.setVisibility(VISIBLE);
                tv_select_school.setText("请输入研究生毕业院校");
                edt_name.setText(tv2.getText().toString());
                edt_name.setSelection(tv2.getText().toString().length());
                edt_name.requestFocus();
                showSoftInput(edt_name);
                break;
            // Skip advances without saving any school name.
            case R.id.tv_jump:
                activity.nextView();
                break;
        }
    }

    /**
     * Hides the keyboard shown for the search box's window.
     */
    public void hidenSoftInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt_name.getWindowToken(), 0);
    }

    /**
     * Focus is requested first so that the keyboard targets the given field. Nothing happens if
     * the input service is unavailable.
     */
    public void showSoftInput(EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        }
    }

    /**
     * Splits the string into entries on "^" and each entry on "'" into a key and a value. For
     * "a'1^b" the result is {a=1, b=null}. Tokens after the second in an entry are ignored, and
     * StringTokenizer skips empty entries.
     */
    private Map<String, Object> toMap(String string) {
        Map<String, Object> map = new HashMap();
        StringTokenizer items;
        for (StringTokenizer entrys = new StringTokenizer(string, "^"); entrys.hasMoreTokens(); map
                .put(items.nextToken(), items.hasMoreTokens() ? items.nextToken() : null)) {
            items = new StringTokenizer(entrys.nextToken(), "'");
        }

        return map;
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
