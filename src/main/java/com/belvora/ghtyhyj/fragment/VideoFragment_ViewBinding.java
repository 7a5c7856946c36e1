/*
 * Attaches VideoFragment's three row fields to views found under a root view and forwards their
 * clicks to onViewClicked. The constructor looks up each required id, casts it into its field,
 * keeps the view, and sets a debounced click listener on it. unbind clears the fields, removes the
 * three listeners and drops the kept views; it works once per instance, and a second call throws.
 * VideoFragment creates one instance in onCreateView, and BaseFragment creates another in
 * onViewCreated.
 */
package com.belvora.ghtyhyj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvora.ghtyhyj.R;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind, which uses it to reject a second call.
   */
  private VideoFragment target;

  /**
   * The three kept views are exactly those given listeners, so unbind can remove each one.
   */
  private View lastSeeView;

  private View mainVideoView;

  private View mainCollectView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.ll_last_see, "field 'mLlLastSee' and method 'onViewClicked'");
    target.mLlLastSee = Utils.castView(view, R.id.ll_last_see, "field 'mLlLastSee'", LinearLayout.class);
    lastSeeView = view;
    // The debouncing listener drops clicks that come before its posted reset, so rapid taps start
    // one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_video, "field 'mLlMainVideo' and method 'onViewClicked'");
    target.mLlMainVideo = Utils.castView(view, R.id.ll_main_video, "field 'mLlMainVideo'", LinearLayout.class);
    mainVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_collect, "field 'mLlMainCollect' and method 'onViewClicked'");
    target.mLlMainCollect = Utils.castView(view, R.id.ll_main_collect, "field 'mLlMainCollect'", LinearLayout.class);
    mainCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws here instead of failing on the already-null kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLastSee = null;
    target.mLlMainVideo = null;
    target.mLlMainCollect = null;

    // Removing the listeners drops their references to the fragment that was the target.
    lastSeeView.setOnClickListener(null);
    lastSeeView = null;
    mainVideoView.setOnClickListener(null);
    mainVideoView = null;
    mainCollectView.setOnClickListener(null);
    mainCollectView = null;
  }
}
