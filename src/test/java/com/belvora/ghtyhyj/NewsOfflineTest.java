/*
 * Runs the news tab with no news service, so every page's request fails. It waits for the worker
 * threads' failure logs and then checks that no page gained an adapter. It also shows that a
 * failed load leaves the activity usable.
 */
package com.belvora.ghtyhyj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvora.ghtyhyj.activity.MainActivity;
import com.belvora.ghtyhyj.adapter.ViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The news pages without the news service: the pages stay empty and the app goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsOfflineTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshStart();
    }

    @Test
    public void withTheServiceDownThePagesStayEmpty() throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        TabLayout tabs = TestSupport.field(main, "mTab");
        // Tab 1 is the news tab; showing it creates the seven pages that each start a load.
        tabs.getTabAt(1).select();
        TestSupport.idle();
        // Each page logs its failed load.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("NewsListFragment").size() < 7; i++) {
            Thread.sleep(50);
        }
        // Exactly seven lines: one per page and one per failure, with no retries.
        assertEquals(7, ShadowLog.getLogsForTag("NewsListFragment").size());
        // This flushes anything posted to the main looper, so a late showNews cannot run after the
        // checks.
        TestSupport.idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int page = 0; page < 7; page++) {
            // getItem hands back the page fragment, whose view holds the list that showNews would
            // fill.
            RecyclerView list = ((ViewPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
            assertNull(list.getAdapter());
        }
    }
}
