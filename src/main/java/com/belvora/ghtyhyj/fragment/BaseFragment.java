/*
 * Lays out a template for fragments whose view comes from a layout resource. onCreateView inflates
 * the layout named by getContentId; onViewCreated binds views with ButterKnife, then runs
 * initData, initWidget, initClick and processLogic in that order; onDestroyView releases the
 * binding. The four hooks are empty by default, so subclasses override only the ones they need.
 */
package com.belvora.ghtyhyj.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the view returned by onCreateView, so onViewCreated binds against that same view.
     */
    private View root = null;
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(getContentId(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the hooks, since subclasses use bound fields inside them. The
        // Unbinder kept here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        initData(savedInstanceState);
        initWidget(savedInstanceState);
        initClick();
        processLogic();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Subclasses return the layout resource inflated in onCreateView.
     */
    public abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {

    }

    protected void initWidget(Bundle savedInstanceState) {

    }

    protected void processLogic() {
    }

    protected void initClick() {
    }
}
