/*
 * Starts the main activity on a fresh state and checks its three tabs and the pager they drive. It
 * covers the back press that warns, the second press that opens the exit dialog, and the runtime
 * permission flow. Every test runs with the permissions that freshStart grants; one test withdraws
 * location to reach the denial path.
 */
package com.belvora.ghtyhyj;

import static com.belvora.ghtyhyj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvora.ghtyhyj.activity.MainActivity;
import com.belvora.ghtyhyj.adapter.ViewPagerAdapter;
import com.belvora.ghtyhyj.fragment.NewsFragment;
import com.belvora.ghtyhyj.fragment.SettingsFragment;
import com.belvora.ghtyhyj.fragment.VideoFragment;
import com.belvora.ghtyhyj.view.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start with its tabs and permissions, and the two-step exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshStart();
    }

    @Test
    public void threeTabsShowTheirIconTitleAndPage() throws ReflectiveOperationException {
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        TabLayout tabs = TestSupport.field(main, "mTab");
        NoScrollViewPager pager = TestSupport.field(main, "mNoScrollView");
        // Parallel arrays giving each tab's expected title and fragment class.
        String[] titles = {"视频", "资讯", "设置"};
        Class<?>[] pages = {VideoFragment.class, NewsFragment.class, SettingsFragment.class};
        assertEquals(3, tabs.getTabCount());
        // The loop runs from tab 2 down to 0, because tab 0 starts selected and selecting it first
        // would change nothing.
        for (int i = 2; i >= 0; i--) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assertEquals(titles[i], ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_item)).getText().toString());
            // Each tab's icon has a background drawable set.
            assertNotNull(((ImageView) tab.getCustomView().findViewById(R.id.iv_tab_item)).getBackground());
            tab.select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(pages[i], ((ViewPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            // The selected tab's icon takes the selected state.
            assertTrue(tab.getCustomView().findViewById(R.id.iv_tab_item).isSelected());
        }
        // The pager ignores swipes: only the tabs move it.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void backTwiceWithinTwoSecondsOpensTheExitDialogWhoseCancelClosesIt() {
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        // The first press is consumed and only shows a toast; no dialog appears yet.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // A second press straight after the first opens the exit dialog, which carries an ad slot.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNotNull(exit.findViewById(R.id.fl_ad));
        exit.findViewById(R.id.tv_dialog_cancel).performClick();
        idle();
        assertFalse(exit.isShowing());
        // Cancelling closes the dialog without finishing the activity.
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDeniedPermissionOpensTheAppSettingsAndCloses() {
        // Location is taken back from the permissions that freshStart granted, so only it is
        // missing.
        shadowOf(TestSupport.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Only the missing permission is requested.
        assertEquals(1, asked.length);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // A denial answered under request code 1024 opens this app's details settings page and
        // finishes the activity.
        main.onRequestPermissionsResult(1024, asked, new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withEveryPermissionGrantedNothingIsAsked() {
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        // With every permission already granted, no request is made.
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertFalse(main.isFinishing());
    }
}
