/*
 * Collects a company name as one step of a registration flow run by RegisterActivity. The
 * constructor inflates the layout into this view, may reveal a skip control, binds the fields and
 * only then attaches a watcher to the text field, so binding must come before initView. The
 * watcher enables the next button only for non-blank text and caps the text at 20 characters. On
 * next, the name is written into the RegisterModel from UserUtil and saved before the activity
 * advances. Skip advances without saving, and a tap on the root area hides the keyboard.
 */
package com.selrono.app.xtt.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.baselibrary.utils.ToastCommon;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.RegisterActivity;
import com.selrono.app.xtt.model.RegisterModel;
import com.selrono.app.xtt.util.UserUtil;

public class CompanyNameView extends LinearLayout {
    /**
     * Both are used for toasts, the input method service and moving to the next step; the activity
     * also supplies the focused view when the keyboard is hidden.
     */
    private Context context;private RegisterActivity activity;

    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_jump)
    TextView tv_jump;
    @BindView(R.id.tv_next)
    TextView tv_next;

    public CompanyNameView(final RegisterActivity activity, Context context, int jump_flag) {
        super(context);
        this.context=context;
        this.activity=activity;
        View contentView= LayoutInflater.from(context).inflate(R.layout.ll_company_name,this);
        // Only a flag of 1 shows the skip control; any other value leaves it as the layout
        // declares it. The lookup goes through contentView because ButterKnife.bind has not run
        // yet.
        if(jump_flag==1){
            contentView.findViewById(R.id.tv_jump).setVisibility(VISIBLE);
        }
        ButterKnife.bind( this,contentView);
        initView();
    }

    @OnClick({R.id.rl_parent, R.id.tv_jump, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Spaces are removed before the emptiness check, so input of only spaces counts as
                // empty, but the text stored below is the unstripped value.
                if(edt_content.getText().toString().replaceAll(" ","").equals("")){
                    ToastCommon.showMyToast(context,"请填公司名称");
                    return;
                }

                // The current RegisterModel is fetched, only its corporate name is changed, and it
                // is saved again, so values stored by other steps are kept.
                RegisterModel registerModel= UserUtil.register();
                registerModel.setCorporateName(edt_content.getText().toString());
                UserUtil.saveRegister(registerModel);
                activity.nextView();
                break;
            case R.id.tv_jump:
                // Skipping advances without touching the stored RegisterModel.
                activity.nextView();
                break;
            case R.id.rl_parent:
                hidenSoftInput();
                break;
        }
    }

    private void initView() {
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text disables next and gives it the disabled background; any other text
                // re-enables it, so the button follows every edit.
                if(StringUtil.isBlank(s.toString())){
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.btn_next_unenable);
                }else{
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.btn_next_enable);
                }
                // Longer than 20 characters shows a toast and keeps only the first 20. setText
                // runs this watcher again, but the text is now 20 long, so the branch is not taken
                // a second time. Example: pasting 25 characters keeps characters 0 to 19 and moves
                // the cursor to the end.
                if(s.length()>20){
                    ToastCommon.showMyToast(context,"请勿超过20个字");
                    edt_content.setText(edt_content.getText().toString().substring(0,20));
                    edt_content.setSelection(edt_content.getText().toString().length());
                }

            }
        });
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

    public void hidenSoftInput() {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the activity has nothing focused, getCurrentFocus returns null; the resulting
        // exception is caught and printed instead of being thrown from the click.
        if (manager.isActive()) {
            try {
                manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
