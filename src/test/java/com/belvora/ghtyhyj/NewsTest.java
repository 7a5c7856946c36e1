package com.belvora.ghtyhyj;

import static com.belvora.ghtyhyj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvora.ghtyhyj.activity.MainActivity;
import com.belvora.ghtyhyj.ad.activity.NewsWebActivity;
import com.belvora.ghtyhyj.adapter.ViewPagerAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * The seven news pages, loaded from the news service replacement that the README starts, and
 * reading an item.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Tab titles in pager order; index 2 is the keji page used by the tap test.
     */
    private static final String[] TITLES = {"头条", "财经", "科技", "社会", "时尚", "体育", "娱乐"};

    /**
     * The first title of each category in stubs/news/news.jsonl.
     */
    private static final String[] FIRST_ITEMS = {"全国多地迎来今冬首场降雪", "三季度居民消费稳步回升",
            "国产新型芯片完成量产测试", "社区食堂让老人吃上热乎饭", "今冬流行的五种大衣配色", "冬季长跑联赛周末开赛",
            "年度电影票房榜出炉"};

    /**
     * A single process serves every test in the class and is stopped in stopNewsService.
     */
    private static Process server;

    @BeforeClass
    public static void startNewsService() throws IOException, InterruptedException {
        // The JDK's java launcher runs the single source file directly, and its output goes to a
        // log file named in the failure message.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/news/NewsServer.java")
                .redirectErrorStream(true).redirectOutput(new File("target/news-server.log")).start();
        // Polls for up to 300 rounds of 100 ms, about 30 seconds, until something accepts
        // connections on the port.
        for (int i = 0; i < 300; i++) {
            // A successful connect is the only signal needed; the socket is closed at once by
            // try-with-resources.
            try (Socket socket = new Socket("127.0.0.1", 8093)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IOException("the news service replacement did not start; see target/news-server.log");
    }

    @AfterClass
    public static void stopNewsService() throws InterruptedException {
        // Waiting for the process to exit frees the port before any later test class runs.
        server.destroy();
        server.waitFor();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshStart();
    }

    private static ViewPager openNews(MainActivity main) throws ReflectiveOperationException {
        TabLayout mainTabs = TestSupport.field(main, "mTab");
        // Main tab 1 holds the news pager; idle lets its fragments build their views.
        mainTabs.getTabAt(1).select();
        idle();
        return main.findViewById(R.id.viewPager);
    }

    /**
     * A page's list once its load has come back, laid out as on a phone.
     */
    static RecyclerView loadedList(ViewPager pager, int page) throws InterruptedException {
        RecyclerView list = ((ViewPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
        // Each round sleeps and then runs the main looper, so a showNews that a worker posted gets
        // delivered. The wait is bounded at about five seconds.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        // Without a measure and layout, RecyclerView creates no child rows, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPageListsItsOwnCategory() throws Exception {
        ViewPager pager = openNews(TestSupport.launch(MainActivity.class, null).get());
        // Seven pages, matching TITLES and FIRST_ITEMS index for index.
        assertEquals(7, pager.getAdapter().getCount());
        for (int page = 0; page < 7; page++) {
            RecyclerView list = loadedList(pager, page);
            assertNotNull(TITLES[page] + " loaded nothing", list.getAdapter());
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(FIRST_ITEMS[page], text(list.getChildAt(0), R.id.tv_news_title));
            assertEquals("本地日报", text(list.getChildAt(0), R.id.tv_author_name));
            // Even rows ask for an info-flow ad; on no fill the slot stays empty.
            assertEquals(0, ((ViewGroup) list.getChildAt(0).findViewById(R.id.frame_ad)).getChildCount());
        }
        idle();
        // With seven pages and three rows each, the even rows 0 and 2 give at least 14 asks. The
        // bound is a minimum because rebinding can ask again.
        assertTrue(ShadowLog.getLogsForTag("InformationFlowHelper").size() >= 14);
    }

    @Test
    public void tabsAndPagerStayInStepAndTheSelectedTabTakesItsStyle() throws ReflectiveOperationException {
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        ViewPager pager = openNews(main);
        // The inner tab strip is a sibling of the pager inside the news fragment's view.
        TabLayout tabs = ((View) pager.getParent()).findViewById(R.id.tab_tl_indicator);
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(TITLES[i], text(tabs.getTabAt(i).getCustomView(), R.id.text1));
        }
        assertEquals(0, tabs.getSelectedTabPosition());
        assertSelectedStyle(tabs, 0);

        // Selecting a tab moves the pager to the same index.
        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertSelectedStyle(tabs, 3);

        // Moving the pager moves the tab selection back the other way.
        pager.setCurrentItem(5);
        idle();
        assertEquals(5, tabs.getSelectedTabPosition());
        assertSelectedStyle(tabs, 5);

        // The news tab's view is made again while the fragment lives on: still seven pages.
        Fragment news = ((ViewPagerAdapter) TestSupport.<ViewPager>field(main, "mNoScrollView").getAdapter()).getItem(1);
        main.getSupportFragmentManager().beginTransaction().detach(news).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(news).commitNow();
        assertEquals(7, ((ViewPager) news.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /**
     * Only the selected tab shows its indicator and the selected colour. Each other tab has a
     * hidden indicator, a different colour and smaller text.
     */
    private static void assertSelectedStyle(TabLayout tabs, int selected) {
        TextView selectedText = tabs.getTabAt(selected).getCustomView().findViewById(R.id.text1);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            TextView text = tab.findViewById(R.id.text1);
            int indicator = tab.findViewById(R.id.indicator).getVisibility();
            if (i == selected) {
                assertEquals(View.VISIBLE, indicator);
                // The exact colour is fixed only for the selected tab; unselected tabs only need
                // to differ from it.
                assertEquals(0xFF1E88E5, text.getCurrentTextColor());
            } else {
                assertEquals(View.INVISIBLE, indicator);
                assertNotEquals(selectedText.getCurrentTextColor(), text.getCurrentTextColor());
                assertTrue(text.getTextSize() < selectedText.getTextSize());
            }
        }
    }

    @Test
    public void aTapOnAnItemOpensItsPage() throws Exception {
        ViewPager pager = openNews(TestSupport.launch(MainActivity.class, null).get());
        // Page 2 is the keji category, and row 1 is its second item.
        RecyclerView list = loadedList(pager, 2);
        list.getChildAt(1).findViewById(R.id.ll_news).performClick();
        NewsWebActivity web = TestSupport.launchNext(NewsWebActivity.class).get();
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:8093/static/article\\.html\\?id=keji2"));
        // The web view loads the same address it was given.
        assertEquals(url, Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.toolBar_onBack).performClick();
        assertTrue(web.isFinishing());
    }
}
