/*
 * Binds the views of MineFragment2's layout into the fragment's fields and sends taps on thirteen
 * views to the fragment's single onViewClicked method. The constructor does all lookups and
 * listener wiring at once from the root view it is given. unbind undoes that work: it clears the
 * fragment's bound fields, removes every listener and drops the kept views. Construct once per
 * view hierarchy and call unbind at most once, because a second call throws IllegalStateException.
 */
package com.jk.ai.smart.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk.ai.smart.R;

/**
 * Holds the fragment and every clickable view, so that unbind can later detach exactly what the
 * constructor attached.
 */
public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value also marks the bindings as already cleared.
   */
  private MineFragment2 target;

  /**
   * These views are kept only so unbind can remove their listeners; apart from layout_vip_state
   * the fragment gets no field for them.
   */
  private View layoutVipStateView;
  private View layoutLoginView;
  private View layoutMyCollectView;
  private View layoutLinkServiceView;
  private View layoutMachineView;
  private View layoutUpdateView;
  private View layoutAboutUsView;
  private View layoutFeedBackView;
  private View txtCropPhotoView;
  private View txtCompressView;
  private View txtChangeSizeView;
  private View txtReplaceView;
  private View layoutMyLibraryView;

  /**
   * source is the root of the inflated layout. Each required lookup throws if the id is missing or
   * the view has the wrong type, and the quoted description names the field or method in that
   * error.
   */
  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    View view;
    // These six views are bound as fields only and get no click listener.
    target.mine_fragment2_open_vip = Utils.findRequiredViewAsType(source, R.id.mine_fragment2_open_vip, "field 'mine_fragment2_open_vip'", RelativeLayout.class);
    target.mine_fragment2_state = Utils.findRequiredViewAsType(source, R.id.mine_fragment2_state, "field 'mine_fragment2_state'", RelativeLayout.class);
    target.mine_fragment2_time = Utils.findRequiredViewAsType(source, R.id.mine_fragment2_time, "field 'mine_fragment2_time'", TextView.class);
    target.mine_fragment2_vip_state = Utils.findRequiredViewAsType(source, R.id.mine_fragment2_vip_state, "field 'mine_fragment2_vip_state'", TextView.class);
    target.imageView_tx = Utils.findRequiredViewAsType(source, R.id.imageView_tx, "field 'imageView_tx'", ImageView.class);
    target.mine_fragment2_login = Utils.findRequiredViewAsType(source, R.id.mine_fragment2_login, "field 'mine_fragment2_login'", TextView.class);
    // layout_vip_state is both a field and a click target, so it is looked up as a plain View
    // first and then cast to ViewGroup for the field.
    view = Utils.findRequiredView(source, R.id.layout_vip_state, "field 'layout_vip_state' and method 'onViewClicked'");
    target.layout_vip_state = Utils.castView(view, R.id.layout_vip_state, "field 'layout_vip_state'", ViewGroup.class);
    layoutVipStateView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, views only get a listener. The fragment tells them apart by
    // clickedView.getId(), so each id must have a case in onViewClicked or the tap does nothing.
    view = Utils.findRequiredView(source, R.id.layout_login, "method 'onViewClicked'");
    layoutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_collect, "method 'onViewClicked'");
    layoutMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_link_service, "method 'onViewClicked'");
    layoutLinkServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_machine, "method 'onViewClicked'");
    layoutMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onViewClicked'");
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onViewClicked'");
    layoutAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feed_back, "method 'onViewClicked'");
    layoutFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_crop_photo, "method 'onViewClicked'");
    txtCropPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_compress, "method 'onViewClicked'");
    txtCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_size, "method 'onViewClicked'");
    txtChangeSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_replace, "method 'onViewClicked'");
    txtReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_library, "method 'onViewClicked'");
    layoutMyLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the fragment and the views so the binding holds no references after the fragment's
   * view is destroyed.
   */
  @Override
  public void unbind() {
    MineFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work so that a repeated call hits the guard above.
    this.target = null;

    target.mine_fragment2_open_vip = null;
    target.mine_fragment2_state = null;
    target.mine_fragment2_time = null;
    target.mine_fragment2_vip_state = null;
    target.imageView_tx = null;
    target.mine_fragment2_login = null;
    target.layout_vip_state = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    layoutVipStateView.setOnClickListener(null);
    layoutVipStateView = null;
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
    layoutMyCollectView.setOnClickListener(null);
    layoutMyCollectView = null;
    layoutLinkServiceView.setOnClickListener(null);
    layoutLinkServiceView = null;
    layoutMachineView.setOnClickListener(null);
    layoutMachineView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
    layoutFeedBackView.setOnClickListener(null);
    layoutFeedBackView = null;
    txtCropPhotoView.setOnClickListener(null);
    txtCropPhotoView = null;
    txtCompressView.setOnClickListener(null);
    txtCompressView = null;
    txtChangeSizeView.setOnClickListener(null);
    txtChangeSizeView = null;
    txtReplaceView.setOnClickListener(null);
    txtReplaceView = null;
    layoutMyLibraryView.setOnClickListener(null);
    layoutMyLibraryView = null;
  }
}
