/*
 * Binds FeedBackActivity's annotated view fields and routes clicks on the commit button, the back
 * image and the parent layout to its onClick. The constructor looks up each view in the given root
 * and fails at once when a required id is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind may run once: it clears the
 * target reference first, so a second call throws.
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

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewTvCommit;

  private View viewImgBack;

  private View viewLlParent;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With only an activity given, the window's decor view is the search root, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.edt_connect = Utils.findRequiredViewAsType(source, R.id.edt_connect, "field 'edt_connect'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, so a fast double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tv_tag1'", TextView.class);
    target.tv_tag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tv_tag2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onClick'");
    viewLlParent = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.edt_connect = null;
    target.tv_commit = null;
    target.tv_tag1 = null;
    target.tv_tag2 = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlParent.setOnClickListener(null);
    viewLlParent = null;
  }
}
