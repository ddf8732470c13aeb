/*
 * Binds the chat screen's views to fields of a ChatActivity, sends clicks from eight views to its
 * single onClick method, and later undoes both. The constructor looks up each view by resource id
 * under a source view and casts it to the field's declared type. For clickable views it also keeps
 * a private reference, so unbind can detach the listener later. unbind clears the activity's
 * fields and every listener, and works once per instance; a second call throws. Construction must
 * run on the UI thread after the layout exists, because every lookup is required and fails if the
 * view is missing.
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

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still active.
   */
  private ChatActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The back, album and
   * photo views have no field in the activity, so these references are the only way to reach them
   * here.
   */
  private View tvRightView;
  private View imgSendView;
  private View imgEmojiView;
  private View imgVoiceView;
  private View imgPluginView;
  private View imgBackView;
  private View llAlbumView;
  private View llPhotoView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // window. The activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is looked up once and then cast, because the same view serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a second click that comes before the main thread
    // re-enables clicks, so a quick double tap reaches onClick once. All eight views share
    // target.onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", TopLoadMoreRecycleView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.btn_voice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'btn_voice'", RecordButton.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_send, "field 'img_send' and method 'onClick'");
    target.img_send = Utils.castView(view, R.id.img_send, "field 'img_send'", ImageView.class);
    imgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlv_emoji = Utils.findRequiredViewAsType(source, R.id.rlv_emoji, "field 'rlv_emoji'", RecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RSoftInputLayout.class);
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
    target.ll_plugin = Utils.findRequiredViewAsType(source, R.id.ll_plugin, "field 'll_plugin'", LinearLayout.class);
    // Bound only for clicks; the activity has no field for this view, nor for the album or photo
    // views below.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    ChatActivity target = this.target;
    // Stops a second unbind. The target is read into a local first, so the clearing below still
    // works after the field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tips = null;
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
    target.img_emoji = null;
    target.img_voice = null;
    target.img_plugin = null;
    target.ll_plugin = null;

    // The anonymous listeners capture the activity. Detaching them keeps a view that outlives the
    // activity from holding it reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgEmojiView.setOnClickListener(null);
    imgEmojiView = null;
    imgVoiceView.setOnClickListener(null);
    imgVoiceView = null;
    imgPluginView.setOnClickListener(null);
    imgPluginView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llAlbumView.setOnClickListener(null);
    llAlbumView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
  }
}
