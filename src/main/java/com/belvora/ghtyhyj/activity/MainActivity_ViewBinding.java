/*
 * Fills MainActivity's pager and tab fields from a root view by id, and unbind clears them again.
 * The one-argument constructor takes the window's decor view as the root, so it only finds the
 * views once the content view is set.
 */
package com.belvora.ghtyhyj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.view.NoScrollViewPager;

/**
 * Binds MainActivity's pager and tab bar.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.mNoScrollView = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'mNoScrollView'", NoScrollViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails at once. The reference is dropped before the fields are cleared, so
    // the binding no longer keeps the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoScrollView = null;
    target.mTab = null;
  }
}
