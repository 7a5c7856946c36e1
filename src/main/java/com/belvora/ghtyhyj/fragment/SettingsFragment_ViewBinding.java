/*
 * Attaches SettingsFragment's view fields to views found under a root view and routes clicks. The
 * constructor looks up each required id, casts it into its field, and for iv_back, ll_yinsi and
 * ll_user sets a debounced listener that calls onViewClicked, keeping those views so the listeners
 * can be removed later. unbind clears the fields and listeners and works once per instance; a
 * second call throws. SettingsFragment creates one through ButterKnife.bind in onCreateView, and
 * BaseFragment creates another in onViewCreated.
 */
package com.belvora.ghtyhyj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvora.ghtyhyj.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to detect a second call.
   */
  private SettingsFragment target;

  /**
   * Only views that get a listener are kept, so unbind can clear those listeners.
   */
  private View backView;

  private View yinsiView;

  private View userView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and puts the description
    // string in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onViewClicked'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", RelativeLayout.class);
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_issue is bound only as a field; its listener comes from SettingsFragment.initWidget.
    target.llisue = Utils.findRequiredViewAsType(source, R.id.ll_issue, "field 'llisue'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersion'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a second unbind on this instance, which would otherwise find the kept views
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llYinsi = null;
    target.llisue = null;
    target.llUser = null;
    target.mTvVersion = null;
    target.mFrameLayout = null;

    // Removing the listeners drops their references to the fragment that was the target.
    backView.setOnClickListener(null);
    backView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
