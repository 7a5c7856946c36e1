/*
 * Shows a settings screen with a version label, an ad placed in a frame, and rows that finish the
 * activity, open IssueHelpActivity, or open WebActivity with one of two titles. Views are bound
 * twice, once in onCreateView here and once in BaseFragment's onViewCreated, and each binding is
 * undone in onDestroyView. Back and two of the rows reach onViewClicked through click listeners
 * set by the binding. The issue row gets its listener in initWidget. The ad is shown in initWidget
 * and torn down in onDestroyView, each time through InformationFlowHelper.create.
 */
package com.belvora.ghtyhyj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.activity.IssueHelpActivity;
import com.belvora.ghtyhyj.activity.WebActivity;
import com.belvora.ghtyhyj.ad.helper.InformationFlowHelper;
import com.belvora.ghtyhyj.ad.util.Tool;

public class SettingsFragment extends BaseFragment {

    /**
     * Unbinder for the binding made in onCreateView, kept apart from BaseFragment's private one.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_yinsi)
    RelativeLayout llYinsi;
    @BindView(R.id.ll_issue)
    RelativeLayout llisue;
    @BindView(R.id.ll_user)
    RelativeLayout llUser;
    @BindView(R.id.tv_version_code)
    TextView mTvVersion;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameLayout;

    /**
     * Set in initWidget and passed to showInfoAd.
     */
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds a second time on top of BaseFragment's binding; this Unbinder is released in
        // onDestroyView after BaseFragment's.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The ad is destroyed only after both bindings are released.
        InformationFlowHelper.create(getContext()).destroy();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Runs after super, with the fields already bound by BaseFragment's onViewCreated.
        mTvVersion.setText(Tool.getVersionCode(getContext()));
        // ll_issue has no @OnClick entry, so its click is set here rather than through
        // onViewClicked.
        llisue.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), IssueHelpActivity.class));
        });
        activity = getActivity();
        // The width is Tool.px2dip of the screen width, minus 40, and the second size argument is
        // 0. For a px2dip result of 360 the width passed is 320.
        InformationFlowHelper.create(getContext()).showInfoAd(mFrameLayout, Tool.px2dip(getContext(), Tool.getScreenWidth(getContext())) - 40, 0, activity);
    }


    @OnClick({R.id.iv_back, R.id.ll_yinsi, R.id.ll_user})
    public void onViewClicked(View view) {
        // Only iv_back, ll_yinsi and ll_user are routed here, so the default case does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_yinsi://隐私政策
                Intent intent_yinsi = new Intent(getContext(), WebActivity.class);
                // Both rows open WebActivity and differ only in their extras: a title and flg 1
                // here, flg 2 for the user row.
                intent_yinsi.putExtra("title", "隐私声明");
                intent_yinsi.putExtra("flg", 1);
                startActivity(intent_yinsi);
                break;
            case R.id.ll_user://用户协议
                Intent intent_user = new Intent(getContext(), WebActivity.class);
                intent_user.putExtra("title", "用户协议");
                intent_user.putExtra("flg", 2);
                startActivity(intent_user);
                break;
            default:
                break;
        }
    }

}
