/*
 * Shows a video menu whose three rows open LastLookActivity, VideoListActivity or CollectActivity.
 * Views are bound in onCreateView here and again in BaseFragment's onViewCreated. Each binding
 * routes the row clicks to onViewClicked, and both are undone in onDestroyView.
 */
package com.belvora.ghtyhyj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.activity.CollectActivity;
import com.belvora.ghtyhyj.activity.LastLookActivity;
import com.belvora.ghtyhyj.activity.VideoListActivity;

public class VideoFragment extends BaseFragment {

    /**
     * Unbinder for the binding made in onCreateView, separate from BaseFragment's.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_last_see)
    LinearLayout mLlLastSee;
    @BindView(R.id.ll_main_video)
    LinearLayout mLlMainVideo;
    @BindView(R.id.ll_main_collect)
    LinearLayout mLlMainCollect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds apart from BaseFragment's binding; both are undone in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so BaseFragment's binding is released first and this one second, each
        // clearing its own instance.
        unbinder.unbind();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video;
    }


    @OnClick({R.id.ll_last_see, R.id.ll_main_video, R.id.ll_main_collect})
    public void onViewClicked(View view) {
        // One case per id listed in @OnClick, each starting a different activity.
        switch (view.getId()) {
            case R.id.ll_last_see:
                startActivity(new Intent(getContext(), LastLookActivity.class));
                break;
            case R.id.ll_main_video:
                startActivity(new Intent(getContext(), VideoListActivity.class));
                break;
            case R.id.ll_main_collect:
                startActivity(new Intent(getContext(), CollectActivity.class));
                break;
            default:
                break;
        }
    }
}
