/*
 * Shows seven news pages in a ViewPager and keeps it in step with a TabLayout that uses custom tab
 * views. Within BaseFragment's hook order, initData builds the page list, initWidget adds one tab
 * per title, and processLogic sets the adapter, selects tab 0 and then adds listeners both ways. A
 * tab tap moves the pager, and a swipe selects the matching tab. Selection style is shown by
 * changing the tab text appearance and the visibility of each tab's own indicator view, not
 * through TabLayout's built-in indicator.
 */
package com.belvora.ghtyhyj.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.application.App;
import com.belvora.ghtyhyj.adapter.ViewPagerAdapter;
import com.belvora.ghtyhyj.fragment.newsfragment.CaijingFragment;
import com.belvora.ghtyhyj.fragment.newsfragment.KejiFragment;
import com.belvora.ghtyhyj.fragment.newsfragment.ShehuiFragment;
import com.belvora.ghtyhyj.fragment.newsfragment.TiyuFragment;
import com.belvora.ghtyhyj.fragment.newsfragment.ToutiaoFragment;
import com.belvora.ghtyhyj.fragment.newsfragment.YuleFragment;
import com.belvora.ghtyhyj.fragment.newsfragment.shishangFragment;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;
    /**
     * Tab titles; their order must match the order fragments are added to mNewsFragmentList, or
     * titles and pages drift apart.
     */
    private String[] tabTitles = new String[]{"头条", "财经", "科技", "社会", "时尚", "体育", "娱乐"};
    /**
     * Page i of the ViewPager is element i of this list and pairs with tabTitles[i].
     */
    private final ArrayList<Fragment> mNewsFragmentList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        CaijingFragment mCaijingFragment = new CaijingFragment();
        ToutiaoFragment mToutiaoFragment = new ToutiaoFragment();
        KejiFragment mKejiFragment = new KejiFragment();
        ShehuiFragment mShehuiFragment = new ShehuiFragment();
        shishangFragment mshishangFragment = new shishangFragment();
        TiyuFragment mTiyuFragment = new TiyuFragment();
        YuleFragment mYuleFragment = new YuleFragment();
        // Add order fixes page indexes 0 to 6 and must follow the tabTitles order. The list is
        // emptied first, since a view made again for this fragment runs initData again.
        mNewsFragmentList.clear();
        mNewsFragmentList.add(mToutiaoFragment);
        mNewsFragmentList.add(mCaijingFragment);
        mNewsFragmentList.add(mKejiFragment);
        mNewsFragmentList.add(mShehuiFragment);
        mNewsFragmentList.add(mshishangFragment);
        mNewsFragmentList.add(mTiyuFragment);
        mNewsFragmentList.add(mYuleFragment);
        //设置ViewPager预加载个数
        mViewPager.setOffscreenPageLimit(7);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Tabs have to exist before processLogic runs, because initAdapter calls selectTab(0) and
        // that reads tab 0.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView tv = customView.findViewById(R.id.text1);
            tv.setText(tabTitles[i]);
            tab.setCustomView(customView);
            mTabLayout.addTab(tab);

        }
        super.initWidget(savedInstanceState);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The adapter and first selection come before the listeners are added, so the styling of
        // tab 0 runs once, directly.
        initAdapter();
        //ViewPager监听
        initTabListener();
        initViewPagerListener();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news;
    }

    /**
     * Selects tab i, sets TabLayout's built-in indicator height to 0, moves the pager to that tab
     * without animation, and marks the tab's custom view as selected with the selected text style
     * and a visible indicator. It runs from initAdapter and from onTabSelected. In the second
     * case, select() targets the tab that is already current, which TabLayout reports as a
     * reselection (empty here), so the two calls do not loop.
     */
    private void selectTab(int i) {
        mTabLayout.getTabAt(i).select();
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tab = mTabLayout.getTabAt(i);
        View mCustomView = tab.getCustomView();
        TextView tv = tab.getCustomView().findViewById(R.id.text1);
        TextView indicatior = mCustomView.findViewById(R.id.indicator);
        tv.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicatior.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选择了tab的逻辑
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选择了tab的逻辑
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView tv = tab.getCustomView().findViewById(R.id.text1);
                TextView indicatior = customView.findViewById(R.id.indicator);
                // Reverses selectTab's styling: the text appearance goes back to the default style
                // and the indicator is hidden but keeps its space.
                tv.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicatior.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次选择了tab的逻辑
            }
        });
    }

    private void initAdapter() {
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setFragmentList(mNewsFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        selectTab(0);
    }

    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //position切换页面的下标
                //让tablayout同一位置的tab选中
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
