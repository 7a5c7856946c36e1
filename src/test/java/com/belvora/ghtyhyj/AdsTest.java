/*
 * Drives the ad slots on the settings tab, the exit dialog, the saved and history lists, the
 * player's pause and the reward video helpers. Each test reads the log lines under a helper's tag
 * and checks their order against a regular expression, to show which network was asked and in what
 * turn. It also checks that every slot container has no children afterwards. setUp seeds four
 * videos so that the list screens and the player have rows to bind and media to prepare.
 */
package com.belvora.ghtyhyj;

import static com.belvora.ghtyhyj.TestSupport.app;
import static com.belvora.ghtyhyj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvora.ghtyhyj.activity.CollectActivity;
import com.belvora.ghtyhyj.activity.CollectPlayActivity;
import com.belvora.ghtyhyj.activity.LastLookActivity;
import com.belvora.ghtyhyj.activity.MainActivity;
import com.belvora.ghtyhyj.ad.helper.RewardVideoHelper;
import com.belvora.ghtyhyj.entity.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * Every ad slot asks the ad stand-ins through the app's helpers, alternating the networks, and
 * stays empty on their no-fill answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Singletons are cleared first, so the databases below open against this test's
        // application.
        TestSupport.freshStart();
        // Four videos fill rows 0 to 3 of both the saved and the history list. Each video is
        // registered with Robolectric's media player as 20000 ms long, so a player can prepare it.
        for (int i = 0; i < 4; i++) {
            VideoInfo video = new VideoInfo();
            video.setName("视频" + i);
            video.setPath("/sdcard/Movies/" + i + ".mp4");
            video.setDuration(20000);
            VideoDb.getInstance(app()).insert(video);
            LastLookDb.getInstance(app()).insert(video);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(20000, 0));
        }
    }

    /**
     * Joins every message logged under the tag, one per line, so the whole sequence can be matched
     * at once.
     */
    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void theSettingsAndExitDialogSlotsTakeTurnsAndStayEmpty() throws ReflectiveOperationException {
        MainActivity main = TestSupport.launch(MainActivity.class, null).get();
        TabLayout tabs = TestSupport.field(main, "mTab");
        // Tab 2 is the settings tab, whose frame_ad slot asks for an ad when shown.
        tabs.getTabAt(2).select();
        idle();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.frame_ad)).getChildCount());

        // Two back presses in a row open the exit dialog, which holds a second info-flow slot.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.fl_ad)).getChildCount());
        String asked = logs("InformationFlowHelper");
        // Exactly two asks: the settings slot goes to one network and the exit dialog to the
        // other, pangolin first.
        assertTrue(asked, asked.matches("pangolin onError.*\ntencent onNoAD.*\n"));

        // Cancelling dismisses the dialog, so the next test does not find it still showing.
        exit.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(exit.isShowing());
    }

    @Test
    public void savedAndHistoryRowsTakeTurnsAndStayEmpty() {
        // The same row checks run on both screens, which share the collect_listView layout.
        for (Class<? extends Activity> screen : List.of(CollectActivity.class, LastLookActivity.class)) {
            Activity activity = TestSupport.launch(screen, null).get();
            ListView list = activity.findViewById(R.id.collect_listView);
            for (int position = 0; position < 4; position++) {
                // Each getView binds a row afresh, which is what makes a row's slot ask again.
                View row = list.getAdapter().getView(position, null, list);
                idle();
                assertEquals(0, ((ViewGroup) row.findViewById(R.id.rl_ad_layout)).getChildCount());
            }
        }
        // Rows 0 and 3 of each list ask, each time the list binds them; the networks take turns.
        String asked = logs("InformationLeftFlowHelper");
        // The asks come in pairs, each an error then a tencent no-ad. At least two pairs must
        // appear, and a trailing error alone is allowed.
        assertTrue(asked, asked.matches("(onError .*\ntencent NoAD .*\n){2,}(onError .*\n)?"));
    }

    @Test
    public void pausingAVideoAsksTencentThenPangolin() throws ReflectiveOperationException {
        CollectActivity saved = TestSupport.launch(CollectActivity.class, null).get();
        ListView list = saved.findViewById(R.id.collect_listView);
        // Tapping the first saved row asks for the player, which startPlayer then launches with
        // its surface in place.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_video).performClick();
        ActivityController<CollectPlayActivity> controller = TestSupport.startPlayer(CollectPlayActivity.class);
        View play = controller.get().findViewById(R.id.iv_play);
        // Four taps on play give pause, play, pause, play. The two pauses make two asks, and the
        // last tap leaves the video playing.
        for (int i = 0; i < 4; i++) {
            play.performClick();
            idle();
        }
        String asked = logs("ScreenHelper");
        // The first pause goes to tencent and the second to pangolin, the reverse of the info-flow
        // order above.
        assertTrue(asked, asked.matches("tencent onNoAD.*\npangolin onError.*\n"));
        assertTrue(TestSupport.player(controller.get()).isPlaying());
        controller.destroy();
    }

    @Test
    public void eachRewardVideoLoadFinishesItsHostOnTheAnswer() {
        // Plain activities stand in as hosts, so only the helpers' own behaviour can finish them.
        Activity pangolinHost = Robolectric.buildActivity(Activity.class).setup().get();
        Activity tencentHost = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoHelper.create(app()).loadRewardVideoPangolin(pangolinHost);
        RewardVideoHelper.create(app()).loadRewardVideoTencent(tencentHost);
        // Neither host finishes during the load call itself; the answer arrives later on the main
        // looper.
        assertFalse(pangolinHost.isFinishing());
        assertFalse(tencentHost.isFinishing());
        // Running the queued main-looper work delivers both answers, after which each host is
        // finishing.
        idle();
        assertTrue(pangolinHost.isFinishing());
        assertTrue(tencentHost.isFinishing());
    }
}
