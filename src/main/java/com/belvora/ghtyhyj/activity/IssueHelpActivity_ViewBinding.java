/*
 * Connects IssueHelpActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id under a source view and stores
 * it in the target. The back and commit views get listeners that forward to onViewClicked. unbind
 * clears the same fields and listeners and may run only once.
 */
package com.belvora.ghtyhyj.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvora.ghtyhyj.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is how a second unbind is detected.
     */
    private IssueHelpActivity target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View toolBarOnBackView;
    private View btnCommitView;

    @UiThread
    public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
        // Uses the window's decor view as the search root, so a view anywhere in the window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click source, so it is fetched once and used for
        // both. A missing id makes findRequiredView throw with the given description.
        view = Utils.findRequiredView(source, R.id.toolBar_onBack, "field 'mOnBack' and method 'onViewClicked'");
        target.mOnBack = Utils.castView(view, R.id.toolBar_onBack, "field 'mOnBack'", ImageView.class);
        toolBarOnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolBar_title, "field 'mTitle'", TextView.class);
        target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
        // The commit button has no field; only its click listener is set.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IssueHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a repeat call fails at the check above instead of
        // clearing twice.
        this.target = null;

        target.mOnBack = null;
        target.mTitle = null;
        target.mEtInputSuggestion = null;
        target.mTvCount = null;
        target.mEtInputContact = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity.
        toolBarOnBackView.setOnClickListener(null);
        toolBarOnBackView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
