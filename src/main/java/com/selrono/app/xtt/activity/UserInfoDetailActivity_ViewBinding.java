/*
 * Connects UserInfoDetailActivity's @BindView fields and @OnClick method to its views when
 * ButterKnife.bind(this) runs, and undoes this in unbind. Both img_like and img_message forward
 * their clicks to target.onClick through a DebouncingOnClickListener, and the two view fields keep
 * those views so that unbind can remove their listeners.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  private UserInfoDetailActivity target;

  private View view2131230909;

  private View view2131230912;

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    // With no source given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // img_like is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.img_like, "field 'img_like' and method 'onClick'");
    target.img_like = Utils.castView(view, R.id.img_like, "field 'img_like'", ImageView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onClick'");
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDetailActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.img_like = null;

    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
