/*
 * Hosts the app's three main tabs (video, news, settings) as fragments in a pager that changes
 * page only through a TabLayout. onCreate builds the fragment list, the custom tabs and the tab
 * listener before initWidget, because initWidget reads both the list and the tabs. A back press
 * leads to exit in two steps: first a toast, then an exit dialog carrying an ad. On Android M and
 * later it asks at launch for phone-state, storage and location permissions. If the answer is not
 * a full grant, it opens the app's system settings page and closes.
 */
package com.belvora.ghtyhyj.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.helper.InformationFlowHelper;
import com.belvora.ghtyhyj.ad.util.Tool;
import com.belvora.ghtyhyj.adapter.ViewPagerAdapter;
import com.belvora.ghtyhyj.fragment.NewsFragment;
import com.belvora.ghtyhyj.fragment.SettingsFragment;
import com.belvora.ghtyhyj.fragment.VideoFragment;
import com.belvora.ghtyhyj.util.ScreenUtils;
import com.belvora.ghtyhyj.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity{

    /**
     * Pager page i holds fragment i of mFragmentArrayList, so tab, title, icon and fragment all
     * share the same index.
     */
    @BindView(R.id.tab_vp)
    NoScrollViewPager mNoScrollView;

    @BindView(R.id.tab_tl_indicator)
    TabLayout mTab;

    /**
     * The order must match tabTitles and tabIcons: video, news, settings.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();

    private String[] tabTitles = {"视频", "资讯", "设置"};

    private int[] tabIcons = {
            R.drawable.selector_video, R.drawable.selector_news, R.drawable.selector_settings};

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;
    private static final String TAG = "MainActivity";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initFragmentList();
        initTabLyout();
        initTabLayouListener();
        initWidget();
        // Runtime permission requests exist only on M and later, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }
    }

    private void initWidget() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mFragmentArrayList);
        mNoScrollView.setAdapter(adapter);
        // Selects tab 0, then moves the pager to whatever tab is selected, so pager and tabs start
        // on the same page.
        mTab.getTabAt(0).select();
        mNoScrollView.setCurrentItem(mTab.getSelectedTabPosition());
    }

    /**
     * 此方法是初始化开发者自定义的TabLayout
     */
    protected void initTabLyout() {
        // The count 3 matches the length of tabTitles, tabIcons and the fragment list; adding a
        // tab means changing all four.
        for(int i = 0; i < 3; i++) {
            TabLayout.Tab tab = mTab.newTab();
            // Each tab inflates its own view holding the icon and label. With a null parent the
            // view stays unattached until setCustomView.
            View mView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
            ImageView mIvTab = mView.findViewById(R.id.iv_tab_item);
            TextView mTvTab = mView.findViewById(R.id.tv_tab_item);
            mIvTab.setBackgroundResource(tabIcons[i]);
            mTvTab.setText(tabTitles[i]);
            tab.setCustomView(mView);
            if(i == 0) {
                mIvTab.setFocusable(true);
            }
            mTab.addTab(tab);
        }
    }

    /**
     * 此方法是TabLayout触摸切换监听
     */
    protected void initTabLayouListener() {
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the TabLayout instead of the tab argument; both name the
                // newly selected tab.
                int position = mTab.getSelectedTabPosition();
                mNoScrollView.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initFragmentList() {
        VideoFragment fg1 = new VideoFragment();
        NewsFragment fg2 = new NewsFragment();
        SettingsFragment fg4 = new SettingsFragment();
        mFragmentArrayList.add(fg1);
        mFragmentArrayList.add(fg2);
        mFragmentArrayList.add(fg4);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at 10,000 ms shows the toast and stores 10,000. A press at
            // 11,500 ms differs by 1,500, so it opens the dialog; one at 12,500 ms would show the
            // toast again instead. Returning true consumes the key, so the default back handling
            // does not close the activity.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        TextView exit, cancel;
        exit = dialogView.findViewById(R.id.tv_dialog_exit);
        cancel = dialogView.findViewById(R.id.tv_dialog_cancel);
        FrameLayout adLayout = dialogView.findViewById(R.id.fl_ad);
        final AlertDialog.Builder alertDialog =
                new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close the dialog.
        alertDialog.setCancelable(false);
        // show() comes first because the window attributes below are changed on the shown dialog.
        AlertDialog dialog = alertDialog.setView(dialogView).show();
        int h = 0;
        // The ad gets a width equal to the screen width converted to dp, minus 40, and a height of
        // 0.
        InformationFlowHelper.create(this).showInfoAd(adLayout, Tool.px2dip(this,
            Tool.getScreenWidth(this)) - 40, h, this);
        //宽度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Widens the dialog to the full screen width in pixels.
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        exit.setOnClickListener((v) -> {
            // Ends the whole process at once, rather than just finishing this activity.
            System.exit(0); //退出程序
        });
        cancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkAndRequestPermission(){ //动态权限申请
        // Collects only the permissions not yet granted, so the request asks for none already
        // held. If none are missing, no request is made.
        List<String> lackPermissionList = new ArrayList<>();
        if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != //检测READ_PHONE_STATE权限
                PackageManager.PERMISSION_GRANTED) {
            lackPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != //检测READ_EXTERNAL_STORAGE权限
                PackageManager.PERMISSION_GRANTED) {
            lackPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != //检测ACCESS_FINE_LOCATION权限
                PackageManager.PERMISSION_GRANTED) {
            lackPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackPermissionList.size() == 0) {
            //权限已授予
        } else {
            //请求权限，回调时会触发onRequestPermissionsResult
            String[] requestPermission = new String[lackPermissionList.size()];
            lackPermissionList.toArray(requestPermission);
            // 1024 is the request code that onRequestPermissionsResult checks for.
            requestPermissions(requestPermission, 1024);
        }
    }

    /**
     * Returns false on the first denied result; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for(int grantResult : grantResults) {
            if(grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, falls into the else branch. It shows a long
        // toast, opens the app's details page in system settings, then finishes this activity.
        if(requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            //请求返回，权限已授予
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }
}
