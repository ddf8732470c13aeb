/*
 * Connects ManagerChatActivity to its inflated layout. The constructor looks up each view by id,
 * stores it on the activity's fields, and attaches click listeners that all forward to the
 * activity's single onClick(View), which must tell the views apart by id. unbind undoes this by
 * nulling the activity fields and detaching every listener. The constructor must run after the
 * activity's content view is set, and unbind may run only once per binding.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;
import com.selrono.app.xtt.view.RSoftInputLayout;
import com.selrono.app.xtt.view.TopLoadMoreRecycleView;
import com.selrono.app.xtt.view.record.RecordButton;

public class ManagerChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind clears it, and a null here is how a repeated unbind is detected.
   */
  private ManagerChatActivity target;

  /**
   * Clickable views are held here as well so unbind can remove their listeners, including ll_album
   * and ll_photo, which have no field on the activity.
   */
  private View imgSendView;
  private View imgBackView;
  private View imgEmojiView;
  private View imgVoiceView;
  private View imgPluginView;
  private View llAlbumView;
  private View llPhotoView;

  @UiThread
  public ManagerChatActivity_ViewBinding(ManagerChatActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerChatActivity_ViewBinding(final ManagerChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type. The quoted text names the field in that error.
    target.tv_title =
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right =
        Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rlv =
        Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", TopLoadMoreRecycleView.class);
    target.rl_title =
        Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.btn_voice =
        Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btn_voice'", RecordButton.class);
    target.edt_content =
        Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    View view;
    // For views that are both a field and a click target, the view is found once as a plain View.
    // It is then cast for the field and reused for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onClick'");
    target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", ImageView.class);
    imgSendView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted by
    // the previous click has run. The flag is shared by all such listeners, so a fast second tap
    // on another button here is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlv_emoji =
        Utils.findRequiredViewAsType(source, R.id.rlv_emoji, "field 'rlv_emoji'", RecyclerView.class);
    target.rl_bottom =
        Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.layout_parent =
        Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RSoftInputLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_emoji, "field 'img_emoji' and method 'onClick'");
    target.img_emoji = Utils.castView(view, R.id.img_emoji, "field 'img_emoji'", ImageView.class);
    imgEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'img_voice' and method 'onClick'");
    target.img_voice = Utils.castView(view, R.id.img_voice, "field 'img_voice'", ImageView.class);
    imgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_plugin, "field 'img_plugin' and method 'onClick'");
    target.img_plugin = Utils.castView(view, R.id.img_plugin, "field 'img_plugin'", ImageView.class);
    imgPluginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_plugin =
        Utils.findRequiredViewAsType(source, R.id.ll_plugin, "field 'll_plugin'", LinearLayout.class);
    // Click-only targets: only the listener is attached, and the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onClick'");
    llAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClick'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerChatActivity target = this.target;
    // Fails fast on a second call instead of dereferencing the listener views that the first call
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.rlv = null;
    target.rl_title = null;
    target.btn_voice = null;
    target.edt_content = null;
    target.img_send = null;
    target.rlv_emoji = null;
    target.rl_bottom = null;
    target.layout_parent = null;
    target.img_back = null;
    target.img_emoji = null;
    target.img_voice = null;
    target.img_plugin = null;
    target.ll_plugin = null;

    // Setting the listener to null drops the anonymous listener, which holds the activity, so the
    // view no longer keeps it reachable.
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEmojiView.setOnClickListener(null);
    imgEmojiView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imgPluginView.setOnClickListener(null);
    imgPluginView = null;
    llAlbumView.setOnClickListener(null);
    llAlbumView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
  }
}
