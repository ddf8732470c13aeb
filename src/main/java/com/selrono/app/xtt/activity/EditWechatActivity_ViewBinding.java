/*
 * Wires the views of an EditWechatActivity to its fields and routes two clicks to one handler. The
 * constructor runs once, on the UI thread, and fills the activity's fields. unbind() must be
 * called after that and only once: it clears those fields and removes both click listeners.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

/**
 * Binds EditWechatActivity's input, explanations, title and right button, and sends clicks from
 * img_back and tv_right to EditWechatActivity.onClick.
 */
public class EditWechatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so null means the bindings were already
   * released.
   */
  private EditWechatActivity target;

  /**
   * Kept only so unbind() can remove the listener set on it.
   */
  private View viewImgBack;

  private View viewTvRight;

  @UiThread
  public EditWechatActivity_ViewBinding(EditWechatActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWechatActivity_ViewBinding(final EditWechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type, so a layout change fails here, at bind time, and not later as a null field.
    target.edt_wechat = Utils.findRequiredViewAsType(source, R.id.edt_wechat, "field 'edt_wechat'", EditText.class);
    target.tv_explain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tv_explain1'", TextView.class);
    target.tv_explain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tv_explain2'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the tv_right field and its click listener, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // ButterKnife's debouncing listener drops a second click that comes before the first one's
    // posted re-enable runs. This stops a double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWechatActivity target = this.target;
    // A second unbind() fails fast here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_wechat = null;
    target.tv_explain1 = null;
    target.tv_explain2 = null;
    target.tv_title = null;
    target.tv_right = null;

    // The anonymous listeners hold the activity, so detaching them releases that reference along
    // with the cleared fields.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
