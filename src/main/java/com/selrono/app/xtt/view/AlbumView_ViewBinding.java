/*
 * Wires an AlbumView to its inflated layout by finding three LinearLayout containers, a next
 * TextView, six album ImageViews and six delete icons, and storing them on the target's fields.
 * Every click on the next, jump, album and delete views is routed to the single
 * target.onClick(View). Each view that gets a listener is also kept in one of this object's own
 * fields so that unbind can remove the listener later. Construction does all lookups at once on
 * the UI thread. unbind may be called once, and after it the target's bound fields are null.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class AlbumView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private AlbumView target;

  /**
   * Holds the iv_album1 view only so unbind can detach its click listener; each of the view fields
   * below likewise holds one clicked view, matched to it by its assignment in the constructor.
   */
  private View view2131230957;

  private View view2131230959;

  private View view2131230962;

  private View view2131230966;

  private View view2131230971;

  private View view2131230977;

  private View view2131231414;

  private View view2131231447;

  private View view2131230881;

  private View view2131230882;

  private View view2131230883;

  private View view2131230884;

  private View view2131230885;

  private View view2131230886;

  @UiThread
  public AlbumView_ViewBinding(AlbumView target) {
    this(target, target);
  }

  @UiThread
  public AlbumView_ViewBinding(final AlbumView target, View source) {
    this.target = target;

    // Reused for each clickable view: after a lookup the same reference is stored in its field and
    // given a listener before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not a LinearLayout, so a layout change fails here rather than as a later
    // null.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // tv_next is looked up once and used both for the target's field and for its click listener;
    // castView then only checks the type.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131231447 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled on the main thread, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call this same method, so the target has to tell the source apart
        // from the View it receives.
        target.onClick(p0);
      }
    });
    // The album images get only listeners here; their ImageView references reach the target
    // through the imageViews list below, found by the same ids a second time.
    view = Utils.findRequiredView(source, R.id.iv_album1, "method 'onClick'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album2, "method 'onClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album3, "method 'onClick'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album4, "method 'onClick'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album5, "method 'onClick'");
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album6, "method 'onClick'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_jump is never stored on the target; it is only made clickable.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onClick'");
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the albums, each delete icon is bound twice: here for clicks, and below as an entry in
    // the deletes list.
    view = Utils.findRequiredView(source, R.id.icon_delete1, "method 'onClick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete2, "method 'onClick'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete3, "method 'onClick'");
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete4, "method 'onClick'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete5, "method 'onClick'");
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_delete6, "method 'onClick'");
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order is fixed by argument order, iv_album1 at index 0 through iv_album6 at index 5,
    // and deletes uses the same order; imageViews.get(i) and deletes.get(i) are therefore one
    // album slot and its delete icon, e.g. i = 2 pairs iv_album3 with icon_delete3.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_album1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_album2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_album3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_album4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_album5, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_album6, "field 'imageViews'", ImageView.class));
    target.deletes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.icon_delete1, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete2, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete3, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete4, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete5, "field 'deletes'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon_delete6, "field 'deletes'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeat call throw
    // IllegalStateException instead of dereferencing view fields that were already set to null.
    AlbumView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding set on the target, both lists included, so the AlbumView no
    // longer reaches its child views through them.
    target.ll_parent = null;
    target.ll_top = null;
    target.ll_bottom = null;
    target.tv_next = null;
    target.imageViews = null;
    target.deletes = null;

    // Removing each listener drops the anonymous listener, which holds the target, from the view
    // before the field is nulled; every view field is dereferenced without a check, so the
    // constructor must have completed.
    view2131231447.setOnClickListener(null);
    view2131231447 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
  }
}
