/*
 * Shows an in-app update prompt over a HomeActivity and, when the user accepts, downloads and
 * installs the new APK. showDialog inflates the layout, and initView fills it from the UpdateModel
 * and opens a TxDialog. The accept button calls progress, which opens a horizontal ProgressDialog,
 * points the shared ApkDownloader's progress callback at it, then calls downloadApkFile. Both
 * dialogs are kept in fields so later callbacks and listeners can close them.
 */
package com.selrono.app.xtt.dialog;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.baselibrary.utils.PropertiesUtil;
import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.activity.HomeActivity;
import com.selrono.app.xtt.model.UpdateModel;
import com.selrono.app.xtt.util.EasyPermissions;

import java.io.File;

import unnamed.ApkDownloader;
import unnamed.DownloadProgress;
import rx.Subscriber;
import rx.functions.Action1;

public class UpdateDialog {

    /**
     * Request code passed to EasyPermissions when storage write permission is missing, so the
     * permission result can be matched to this download.
     */
    private static final int RC_PERMISSION_DOWNLOAD = 0X01;
    private static final int RC_PERMISSION_DELETE = 0X02;

    private HomeActivity activity;
    private int size;
    private TxDialog txDialog;
    private TextView tip;
    private Button buttonOk;
    private TextView content;
    private Button buttonNo;
    private UpdateModel update;
    private ProgressDialog pBar;
    private PropertiesUtil prop;
    /**
     * Replaced in the constructor; the value built there is passed to ApkDownloader.download along
     * with the URL.
     */
    private String mNewVersion = "1.0.0";

    public UpdateDialog(HomeActivity activity, UpdateModel update) {
        this.activity = activity;
        // Registers this instance with the activity at construction, before anything is shown.
        activity.setUpdateDialog(this);
        this.update = update;
        // Screen width in pixels; initView sizes the dialog from it.
        this.size = ScreenUtil.getScreenWidth(activity);
        mNewVersion = "sexCat_" + Constant.versionCode;
    }

    public void showDialog() {
        RelativeLayout view = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.dialog_update, null);
        initView(view);
    }


    private void initView(final RelativeLayout view) {
        // Closes any dialog left from an earlier showDialog call, so repeated calls never stack
        // two prompts.
        if (txDialog != null) {
            txDialog.cancel();
            txDialog = null;
        }

        tip = (TextView) view.findViewById(R.id.tip);
        buttonOk = (Button) view.findViewById(R.id.ok);
        content = (TextView) view.findViewById(R.id.content);
        buttonNo = (Button) view.findViewById(R.id.cancle);
        tip.setText(update.getTitle());
        content.setText(update.getTip());
        buttonOk.setText("抢先体验");
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress("正在下载", "请稍等");
            }
        });
        // A forced update hides the decline button and, further down, makes the dialog
        // non-cancelable, so accepting is the only way out. A non-forced update keeps the
        // TxDialog's default cancelability.
        if (update.isForce()) {
            buttonNo.setVisibility(View.GONE);
        }
        buttonNo.setText("暂不更新");
        buttonNo.setOnClickListener(buttonNoOnclick);

        txDialog = new TxDialog(activity, R.style.DialogStyle);
        // The width is 92% of the screen width, truncated to int; for example, 1080 px gives 993.
        // The second argument is the full screen width.
        txDialog.setDialogSize((int) (size * 0.92), ScreenUtil.getScreenWidth(activity));
        txDialog.setMyContentView(view);
        if (update.isForce()) {
            txDialog.setCancelable(!update.isForce());
        }
        txDialog.show();
    }

    /**
     * The progress dialog is made non-cancelable, so this listener is what lets Back close it. It
     * returns false so the key event still passes on, and it relies on pBar having been set by
     * progress.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
                pBar.dismiss();
            }
            return false;
        }
    };
    public void progress(String title, String message) {
        pBar = new ProgressDialog(activity);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setMessage(message);
        pBar.setTitle(title);
        pBar.setProgress(0);
        pBar.setCancelable(false);
        pBar.setOnKeyListener(onKeyListener);
        pBar.show();
        // The callback is set before the download starts so that progress events reach this
        // dialog. Total and current are cast to int to fit the ProgressDialog range.
        ApkDownloader.getInstance().setProgressCallback(new Action1<DownloadProgress>() {
            @Override
            public void call(DownloadProgress progress) {
                if(pBar!=null) {
                    pBar.setMax((int) progress.getTotal());
                    pBar.setProgress((int) progress.getCurrent());
                }
            }
        });
        // Must run after pBar is created, because downloadApkFile may dismiss it.
        downloadApkFile();
    }
    private void downloadApkFile() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            ApkDownloader.download(update.getUrl(), mNewVersion)
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onStart() {
                            Logutil.printD("update:  onStart");
                        }

                        @Override
                        public void onCompleted() {
                            Logutil.printD("update:  onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure leaves the progress dialog open; since it is
                            // non-cancelable, the Back-key listener is what closes it.
                            Logutil.printD("update:  onError:" + e.getMessage());
                            activity.showCustomToast("出现错误 : " + e.getMessage());
                        }

                        @Override
                        public void onNext(File file) {
                            if(file!=null){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    String[] perms = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
                                    if(!EasyPermissions.hasPermissions(activity,perms)){

                                        ApkDownloader.install(file);
                                    }else {
                                        ApkDownloader.install(file);
                                    }
                                }else {
                                    ApkDownloader.install(file);
                                }
                                dismiss();
                                if(pBar!=null)pBar.dismiss();
                            }
                        }
                    });
        } else {
            // Without write permission nothing is downloaded. Permission is requested under
            // RC_PERMISSION_DOWNLOAD and the just-opened progress dialog is closed, so the user
            // must accept again after granting.
            EasyPermissions.requestPermissions(activity, "需要授权读写外部存储权限!",
                    RC_PERMISSION_DOWNLOAD, perms);
            pBar.dismiss();
        }
    }
    /**
     * Closes and clears the update prompt; does nothing if it is already gone.
     */
    private void dismiss(){
        if (txDialog != null) {
            txDialog.cancel();
            txDialog = null;
        }
    }
    /**
     * Decline handler, with the same close-and-clear as dismiss; hidden for forced updates.
     */
    private View.OnClickListener buttonNoOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (txDialog != null) {
                txDialog.cancel();
                txDialog = null;
            }
        }
    };
}
