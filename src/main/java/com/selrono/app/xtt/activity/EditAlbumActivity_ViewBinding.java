/*
 * Binds an EditAlbumActivity to its layout with Butter Knife. The constructor looks up each
 * required view by id and stores the typed ones in the activity's fields. It routes clicks on the
 * title action, the six album images, the back button and the six delete icons to the activity's
 * single onClick(View). Each clickable view is also kept in a private field so that unbind() can
 * detach its listener later. The constructor must run after the activity's content view is set,
 * and unbind() may run only once per binding, after which the activity's bound fields are null.
 */
package com.selrono.app.xtt.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class EditAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null means the bindings were already cleared.
   */
  private EditAlbumActivity target;

  /**
   * Each view* field keeps a clicked view only so unbind() can remove its listener; tv_right and
   * the album images are the same objects as the activity's matching fields.
   */
  private View viewTvRight;

  private View viewIvAlbum1;

  private View viewIvAlbum2;

  private View viewIvAlbum3;

  private View viewIvAlbum4;

  private View viewIvAlbum5;

  private View viewIvAlbum6;

  /**
   * img_back gets no activity field, so this is the binding's only handle on it.
   */
  private View viewImgBack;

  private View viewIconDelete1;

  private View viewIconDelete2;

  private View viewIconDelete3;

  private View viewIconDelete4;

  private View viewIconDelete5;

  private View viewIconDelete6;

  @UiThread
  public EditAlbumActivity_ViewBinding(EditAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAlbumActivity_ViewBinding(final EditAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // Every listener forwards to the same onClick, so the activity tells the controls apart by
    // v.getId(); the debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six album images follow one pattern: iv1 to iv6 map in order to iv_album1 to iv_album6,
    // and each is typed as ImageView and made clickable.
    view = Utils.findRequiredView(source, R.id.iv_album1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv_album1, "field 'iv1'", ImageView.class);
    viewIvAlbum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(view, R.id.iv_album2, "field 'iv2'", ImageView.class);
    viewIvAlbum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album3, "field 'iv3' and method 'onClick'");
    target.iv3 = Utils.castView(view, R.id.iv_album3, "field 'iv3'", ImageView.class);
    viewIvAlbum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album4, "field 'iv4' and method 'onClick'");
    target.iv4 = Utils.castView(view, R.id.iv_album4, "field 'iv4'", ImageView.class);
    viewIvAlbum4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album5, "field 'iv5' and method 'onClick'");
    target.iv5 = Utils.castView(view, R.id.iv_album5, "field 'iv5'", ImageView.class);
    viewIvAlbum5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album6, "field 'iv6' and method 'onClick'");
    target.iv6 = Utils.castView(view, R.id.iv_album6, "field 'iv6'", ImageView.class);
    viewIvAlbum6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_back, like the delete icons below, is bound only for its click and assigns no field on
    // the activity.
    viewImgBack = view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // icon_delete1 to icon_delete6 get click listeners here and are looked up again below for the
    // deletes list; both lookups return the same view for a given id.
    viewIconDelete1 = view = Utils.findRequiredView(source, R.id.icon_delete1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIconDelete2 = view = Utils.findRequiredView(source, R.id.icon_delete2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIconDelete3 = view = Utils.findRequiredView(source, R.id.icon_delete3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIconDelete4 = view = Utils.findRequiredView(source, R.id.icon_delete4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIconDelete5 = view = Utils.findRequiredView(source, R.id.icon_delete5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIconDelete6 = view = Utils.findRequiredView(source, R.id.icon_delete6, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The argument order fixes the index mapping: deletes.get(0) is icon_delete1 and
    // deletes.get(5) is icon_delete6, so index i holds icon_delete(i+1).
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
    // Reads target into a local first, so the null check and the clearing both use one snapshot; a
    // second call sees null and throws.
    EditAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer refers to these
    // views.
    target.tv_title = null;
    target.tv_right = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.deletes = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captured as target.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvAlbum1.setOnClickListener(null);
    viewIvAlbum1 = null;
    viewIvAlbum2.setOnClickListener(null);
    viewIvAlbum2 = null;
    viewIvAlbum3.setOnClickListener(null);
    viewIvAlbum3 = null;
    viewIvAlbum4.setOnClickListener(null);
    viewIvAlbum4 = null;
    viewIvAlbum5.setOnClickListener(null);
    viewIvAlbum5 = null;
    viewIvAlbum6.setOnClickListener(null);
    viewIvAlbum6 = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewIconDelete1.setOnClickListener(null);
    viewIconDelete1 = null;
    viewIconDelete2.setOnClickListener(null);
    viewIconDelete2 = null;
    viewIconDelete3.setOnClickListener(null);
    viewIconDelete3 = null;
    viewIconDelete4.setOnClickListener(null);
    viewIconDelete4 = null;
    viewIconDelete5.setOnClickListener(null);
    viewIconDelete5 = null;
    viewIconDelete6.setOnClickListener(null);
    viewIconDelete6 = null;
  }
}
