/*
 * Settings screen that shows the cache size and app version, clears the image disk cache, logs
 * out, opens the /app/harass route and toggles the user's hidden-data state. On create it binds
 * views, makes a presenter with itself as the callback view, builds one reusable confirm dialog
 * and asks the presenter for the current settings. Replies arrive through onGetSetting and
 * onUpdate, which set hideState and the toggle label. The shared dialog serves both cache clearing
 * and logout; dlgShow records which action opened it, and the dialog's confirm button acts on that
 * value. Hiding the data uses a separate dialog that is built anew on each request.
 */
package com.selrono.app.xtt.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selrono.app.baselibrary.constant.Constant;
import com.selrono.app.baselibrary.utils.ActivityCollector;
import com.selrono.app.xtt.R;
import com.selrono.app.xtt.im.IMHelper;
import com.selrono.app.xtt.mvp.harass.HarassPresenter;
import com.selrono.app.xtt.mvp.harass.HarassViews;
import com.selrono.app.xtt.network.model.UserSettingVo;
import com.selrono.app.xtt.util.AppUtil;
import com.selrono.app.xtt.util.UserUtil;

import java.io.File;
import java.math.BigDecimal;

import unnamed.AccountHelper;
import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/app/setting")
public class SettingActivity extends BaiduBaseActivity implements HarassViews {
  @BindView(R.id.tv_hideinfo) TextView tv_hideinfo;
  @BindView(R.id.tv_version) TextView tv_version;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.tv_memory) TextView tv_memory;
  private Dialog iosDlg;
  private TextView tv_message;
  /**
   * 1 means the shared dialog was opened for clearing the cache and 2 means it was opened for
   * logout. Any other value makes confirm only dismiss.
   */
  private int dlgShow;
  /**
   * Mirrors the hidden-data state from the presenter. At 1 the data is hidden, and the label
   * offers to show it again.
   */
  private int hideState;
  private HarassPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    fullScreen(true);
    // Binding must follow setContentView so the views exist. initView and initDlg must follow
    // binding because they write to bound fields, and onClick later reads iosDlg and tv_message.
    ButterKnife.bind(this);
    presenter = new HarassPresenter(this);
    initView();
    initDlg();
    presenter.getSetting();
  }

  private void initView() {
    tv_title.setText("设置");
    try {
      // A failure while measuring the cache leaves the label unchanged instead of stopping
      // onCreate.
      tv_memory.setText(getTotalCacheSize(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
    tv_version.setText(Constant.getAppVersion(this));
  }

  @OnClick(
      {
          R.id.img_back, R.id.ll_memory, R.id.tv_login_out, R.id.ll_harass, R.id.ll_hideinfo
      }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.ll_harass:
        // Clear-top with single-top brings back an existing instance of the target on the back
        // stack instead of stacking a new one.
        ARouter.getInstance().build("/app/harass").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(this);
        break;
      case R.id.ll_memory:
        // dlgShow and the message are set before show so that the confirm branch in
        // dlgClickListener acts on the matching request.
        dlgShow = 1;
        tv_message.setText("确定要清楚缓存吗?");
        iosDlg.show();
        break;
      case R.id.tv_login_out:
        dlgShow = 2;
        tv_message.setText("确定要退出登录吗?");
        iosDlg.show();
        break;
      case R.id.ll_hideinfo:
        // When the data is hidden, a tap unhides it at once by passing 0 as the last argument.
        // Otherwise the user must first confirm in showIosDlg. hideState and the label change only
        // in onUpdate, not here.
        if (hideState == 1){
          showCustomToast("资料将继续被展示");
          presenter.updateSetting(-1,-1,0);
        }else {
          showIosDlg();
        }
        break;
    }
  }

  private void initDlg() {
    Display display = getWindowManager().getDefaultDisplay();
    // The dialog content is sized to the full display width and height.
    int scWidth = display.getWidth(), scHeight = display.getHeight();
    ViewGroup.LayoutParams dialogMatch =
        new ViewGroup.LayoutParams(scWidth, scHeight);
    iosDlg = new Dialog(this, R.style.DialogStyle);
    View dialog =
        LayoutInflater.from(this).inflate(R.layout.dialog_like_ios, null);
    // The root and both buttons share dlgClickListener, which acts only on the two button ids.
    dialog.setOnClickListener(dlgClickListener);
    iosDlg.setContentView(dialog, dialogMatch);
    dialog.findViewById(R.id.tv_cancel2).setOnClickListener(dlgClickListener);
    dialog.findViewById(R.id.tv_confirm).setOnClickListener(dlgClickListener);
    tv_message = (TextView) dialog.findViewById(R.id.tv_message);
  }

  /**
   * Glide's disk-cache clearing must not run on the main thread. From the main thread the work
   * goes to a new thread, which then resets the memory label on the UI thread. From any other
   * thread the cache is cleared in place and the label is left as it was.
   */
  public void clearImageDiskCache(final Context context) {
    try {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        new Thread(new Runnable() {
          @Override public void run() {
            Glide.get(context).clearDiskCache();
            runOnUiThread(new Runnable() {
              @Override public void run() {
                tv_memory.setText("0K");
              }
            });
          }
        }).start();
      } else {
        Glide.get(context).clearDiskCache();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sums the internal cache directory and, when external storage is mounted, the external cache
   * directory, then formats the byte total.
   */
  private String getTotalCacheSize(Context context) throws Exception {
    long cacheSize = getFolderSize(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      cacheSize += getFolderSize(context.getExternalCacheDir());
    }
    return getFormatSize(cacheSize);
  }

  private long getFolderSize(File file) throws Exception {
    long size = 0;
    try {
      // Recurses into subdirectories. A null directory, or a null listing, throws inside the try;
      // the exception is caught and the size counted so far is returned, which is 0 for a null
      // directory.
      File[] fileList = file.listFiles();
      for (int i = 0; i < fileList.length; i++) {
        if (fileList[i].isDirectory()) {
          size = size + getFolderSize(fileList[i]);
        } else {
          size = size + fileList[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /**
   * Divides by 1024 at each step and stops at the first unit whose next step would fall below 1,
   * rounding half-up to two places. For example, 1536 bytes gives 1.5 KB, which is under 1 MB, so
   * the result is "1.50K". 3145728 bytes gives "3.00M", and anything under 1024 bytes returns
   * "0K".
   */
  public static String getFormatSize(double size) {
    double kiloByte = size / 1024;

    if (kiloByte < 1) {
      return "0K";
    }

    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      BigDecimal result1 =
          new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
    }

    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
    BigDecimal result4 = new BigDecimal(teraBytes);

    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
  }

  /**
   * Builds a fresh full-width dialog on every call, separate from iosDlg, to confirm hiding the
   * data. Tapping rl_parent dismisses it without a change.
   */
  private void showIosDlg() {
    final Dialog iosDlg;
    iosDlg = new Dialog(this, R.style.DialogStyle);
    iosDlg.getWindow().getDecorView()
        .setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp =
        iosDlg.getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    iosDlg.getWindow().setAttributes(lp);
    View view = LayoutInflater.from(this)
        .inflate(R.layout.dialog_like_ios, null);
    view.findViewById(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        iosDlg.dismiss();
      }
    });
    // The root's empty listener takes its clicks so that they do nothing.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

      }
    });
    iosDlg.setContentView(view);
    view.findViewById(R.id.tv_cancel2).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // tv_cancel2 is relabelled below as the confirming button, so it sends the hide request
        // with 1 as the last argument. tv_confirm is relabelled as cancel and only dismisses.
        presenter.updateSetting(-1,-1,1);
        iosDlg.dismiss();
      }
    });
    view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        iosDlg.dismiss();
      }
    });
    TextView tv_message =
        (TextView) view.findViewById(R.id.tv_message);
    TextView tv_cancel2 =
        (TextView) view.findViewById(R.id.tv_cancel2);
    TextView tv_confirm =
        (TextView) view.findViewById(R.id.tv_confirm);
    tv_cancel2.setText("确定");
    tv_confirm.setText("取消");
    tv_cancel2.setTextColor(0xff484848);
    tv_confirm.setTextColor(0xffac88ff);
    tv_message.setText("注意：隐藏资料将不会在被展示！");
    iosDlg.show();
  }

  private View.OnClickListener dlgClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_cancel2:
          iosDlg.dismiss();
          break;
        case R.id.tv_confirm:
          if (dlgShow == 1) {
            clearImageDiskCache(SettingActivity.this);
          } else if (dlgShow == 2) {
            // In logout, user data, the IM session, app state and collected activities are all
            // cleared before the login route is opened and this screen finishes.
            UserUtil.clear();
            IMHelper.getInstance().logout();
            AppUtil.clear();
            ActivityCollector.clearAll();
            ARouter.getInstance().build("/app/newlogin").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(
                SettingActivity.this);
            AccountHelper.restart(SettingActivity.this);
            finish();
          }
          // Dismiss runs on every confirm, including after logout has already called finish.
          iosDlg.dismiss();
          break;
      }
    }
  };

  @Override public void onBegin() {

  }

  @Override public void onGetSetting(UserSettingVo userSettingVo) {
    // A state of 1 labels the row as an offer to show the data again; any other value offers to
    // hide it.
    hideState = userSettingVo.getHiddenDataState();
    tv_hideinfo.setText(userSettingVo.getHiddenDataState() == 1?"显示资料":"隐藏资料");
  }

  @Override public void onUpdate(int hiddenDataState) {
    // Takes the state the presenter reports after updateSetting and refreshes the label by the
    // same rule as onGetSetting.
    hideState = hiddenDataState;

    tv_hideinfo.setText(hideState == 1?"显示资料":"隐藏资料");
  }

  @Override public void onMessageShow(String message) {
    showCustomToast(message);
  }

  @Override public void onFinish() {

  }
}
