/*
 * Robolectric tests that drive the app's video screens end to end against a fake MediaStore. setUp
 * resets app state, registers VideoStore under the "media" authority and gives each clip's
 * duration to ShadowMediaPlayer so the players can prepare it. Tests open a screen from a
 * MainActivity row, build list rows through the adapter and tap them, then start the player that
 * the tap asked for with TestSupport.startPlayer. Saved videos and history go through the VideoDb
 * and LastLookDb singletons, which some tests seed directly before opening a screen.
 */
package com.belvora.ghtyhyj;

import static com.belvora.ghtyhyj.TestSupport.app;
import static com.belvora.ghtyhyj.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvora.ghtyhyj.activity.CollectActivity;
import com.belvora.ghtyhyj.activity.CollectPlayActivity;
import com.belvora.ghtyhyj.activity.LastLookActivity;
import com.belvora.ghtyhyj.activity.MainActivity;
import com.belvora.ghtyhyj.activity.VideoListActivity;
import com.belvora.ghtyhyj.activity.VideoPlayActivity;
import com.belvora.ghtyhyj.dialog.CollectDialog;
import com.belvora.ghtyhyj.dialog.DeleteAllDialog;
import com.belvora.ghtyhyj.dialog.HomePageDialog;
import com.belvora.ghtyhyj.dialog.ListViewDialog;
import com.belvora.ghtyhyj.entity.VideoInfo;
import com.belvora.ghtyhyj.entity.VideoShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/**
 * The video tab, the local list, the two players, saving, the saved list and the history, over
 * videos that a MediaStore provider serves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Title, path, duration in ms and size in bytes of each device video.
     */
    private static final String[][] VIDEOS = {
            {"海边日落", "/sdcard/Movies/sunset.mp4", "60000", "5242880"},
            {"城市夜景", "/sdcard/Movies/night.mp4", "90000", "12582912"},
            {"雪山徒步", "/sdcard/Movies/snow.mp4", "3725000", "734003"},
            {"森林小路", "/sdcard/Movies/forest.mp4", "45000", "3145728"},
            {"湖边晨跑", "/sdcard/Movies/lake.mp4", "30000", "2097152"},
    };

    /**
     * The device's MediaStore, answering the video query with VIDEOS.
     */
    public static class VideoStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores selection, arguments and sort order, so every query gives all five videos in
         * table order, with columns filled in the order the projection names them.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < VIDEOS.length; i++) {
                Object[] row = new Object[projection.length];
                for (int column = 0; column < projection.length; column++) {
                    switch (projection[column]) {
                        // Ids start at 1, so the first video has id 1, not 0.
                        case "_id": row[column] = i + 1; break;
                        case "title": row[column] = VIDEOS[i][0]; break;
                        case "_data": row[column] = VIDEOS[i][1]; break;
                        // Duration and size go in as Long so that cursor getLong calls read them
                        // as numbers.
                        case "duration": row[column] = Long.parseLong(VIDEOS[i][2]); break;
                        case "_size": row[column] = Long.parseLong(VIDEOS[i][3]); break;
                        // A projected column not listed here stays null in every row.
                        default: break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives null, and delete and update report zero rows, so the
         * store always serves the same five videos.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * freshStart runs first so no saved or history rows from an earlier test remain when the
     * provider and players are set up.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.freshStart();
        // "media" is MediaStore's authority, so queries on MediaStore video URIs reach VideoStore.
        Robolectric.setupContentProvider(VideoStore.class, "media");
        for (String[] video : VIDEOS) {
            // The second MediaInfo argument is the preparation delay; 0 lets the shadow player
            // finish preparing at once, with a duration such as 60000 ms for the sunset clip.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video[1]),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(video[2]), 0));
        }
    }

    private static MainActivity main() {
        return TestSupport.launch(MainActivity.class, null).get();
    }

    /**
     * idle runs the main looper between the click and launchNext, so whatever the click posted has
     * run before the next screen is built.
     */
    private static <T extends Activity> T open(int row, Class<T> screen) {
        main().findViewById(row).performClick();
        idle();
        return TestSupport.launchNext(screen).get();
    }

    /**
     * Passing no convert view makes the adapter build a new row each call, carrying the click
     * listeners that tests then fire.
     */
    private static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Throws NullPointerException if the id is not in the view, for example tv_artist on an ad
     * row.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, not only the content view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Gives the same four fields the provider serves, for seeding VideoDb or LastLookDb without
     * going through the list screen.
     */
    private static VideoInfo video(int index) {
        VideoInfo info = new VideoInfo();
        info.setName(VIDEOS[index][0]);
        info.setPath(VIDEOS[index][1]);
        info.setDuration(Long.parseLong(VIDEOS[index][2]));
        info.setSize(Long.parseLong(VIDEOS[index][3]));
        return info;
    }

    @Test
    public void theVideoTabRowsOpenHistoryLocalVideosAndSavedVideos() {
        MainActivity main = main();
        int[] rows = {R.id.ll_last_see, R.id.ll_main_video, R.id.ll_main_collect};
        Class<?>[] screens = {LastLookActivity.class, VideoListActivity.class, CollectActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            // getNextStartedActivity removes the start it returns, so each pass checks only the
            // start its own click made.
            assertEquals(screens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theLocalListShowsEachVideoWithAdRowsOnlyAtFillerPlaces() {
        VideoListActivity list = open(R.id.ll_main_video, VideoListActivity.class);
        // The hint stays hidden because the provider returned videos.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_hint).getVisibility());
        // Five videos with ad rows at 1 and 4.
        int[] videoAt = {0, -1, 1, 2, -1, 3, 4};
        ListView listView = list.findViewById(R.id.listView);
        // Five videos plus two filler rows make seven adapter rows.
        assertEquals(videoAt.length, listView.getAdapter().getCount());
        for (int position = 0; position < videoAt.length; position++) {
            View row = row(list, R.id.listView, position);
            if (videoAt[position] < 0) {
                // Filler rows use view type 1 and have no title view.
                assertEquals(1, listView.getAdapter().getItemViewType(position));
                assertNull(row.findViewById(R.id.tv_artist));
                assertEquals(0, ((ViewGroup) row.findViewById(R.id.rl_ad_layout)).getChildCount());
            } else {
                assertEquals(VIDEOS[videoAt[position]][0], text(row, R.id.tv_artist));
            }
        }
        // 60000 ms gives 01:00, and 5242880 bytes divided by 1048576 gives 5MB.
        View first = row(list, R.id.listView, 0);
        assertEquals("时长：01:00", text(first, R.id.tv_time));
        assertEquals("大小：5MB", text(first, R.id.tv_size));
        // Position 3 holds the snow clip: 3725000 ms is 1 h 2 min 5 s, so hours appear, and 734003
        // bytes is under 1 MB, so the size shows whole megabytes rounded down to 0MB.
        View third = row(list, R.id.listView, 3);
        assertEquals("时长：01:02:05", text(third, R.id.tv_time));
        assertEquals("大小：0MB", text(third, R.id.tv_size));
    }

    @Test
    public void aTapRecordsTheHistoryAndPlaysWithPauseMenusAndSeeking() throws ReflectiveOperationException {
        VideoListActivity list = open(R.id.ll_main_video, VideoListActivity.class);
        // Position 2 is VIDEOS[1] because the filler row at 1 shifts the videos down.
        row(list, R.id.listView, 2).findViewById(R.id.ll_video).performClick();
        List<VideoShelf> history = LastLookDb.getInstance(app()).searAll();
        assertEquals(1, history.size());
        assertEquals(VIDEOS[1][1], history.get(0).getPath());

        ActivityController<VideoPlayActivity> controller = TestSupport.startPlayer(VideoPlayActivity.class);
        VideoPlayActivity play = controller.get();
        MediaPlayer mediaPlayer = TestSupport.player(play);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(VIDEOS[1][0], text(play, R.id.tv_title));
        // The end time comes from the 90000 ms duration, giving 01:30.
        assertEquals("01:30", text(play, R.id.tv_end_time));
        // Back from the background, the surface is made again and the clip plays on.
        TestSupport.createSurface(play);
        assertTrue(mediaPlayer.isPlaying());

        // iv_play toggles between pause and play.
        click(play, R.id.iv_play);
        assertFalse(mediaPlayer.isPlaying());
        click(play, R.id.iv_play);
        assertTrue(mediaPlayer.isPlaying());

        // A tap on the video area hides both menus; a second tap shows them again.
        click(play, R.id.rl_videoLayout);
        assertEquals(View.INVISIBLE, play.findViewById(R.id.ll_top_menu).getVisibility());
        assertEquals(View.INVISIBLE, play.findViewById(R.id.ll_bottom_menu).getVisibility());
        click(play, R.id.rl_videoLayout);
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_top_menu).getVisibility());
        assertEquals(View.VISIBLE, play.findViewById(R.id.ll_bottom_menu).getVisibility());

        SeekBar seekBar = play.findViewById(R.id.seekBar);
        // The seek bar's maximum is the clip duration in milliseconds.
        assertEquals(90000, seekBar.getMax());
        // setProgress from code does not call the tracking callbacks, so the test calls
        // onStartTrackingTouch and onStopTrackingTouch itself around it.
        play.onStartTrackingTouch(seekBar);
        seekBar.setProgress(45000);
        play.onStopTrackingTouch(seekBar);
        idle();
        // Playback goes on from the seek point.
        int position = mediaPlayer.getCurrentPosition();
        // The upper bound allows for the shadow clock moving a little after the seek to 45000.
        assertTrue(String.valueOf(position), position >= 45000 && position < 46000);
        assertTrue(mediaPlayer.isPlaying());
        controller.destroy();
    }

    @Test
    public void previousAndNextStepThroughTheListWithToastsAtTheEnds() throws ReflectiveOperationException {
        VideoListActivity list = open(R.id.ll_main_video, VideoListActivity.class);
        // Position 6 is the last video, VIDEOS[4].
        row(list, R.id.listView, 6).findViewById(R.id.ll_video).performClick();
        ActivityController<VideoPlayActivity> last = TestSupport.startPlayer(VideoPlayActivity.class);
        click(last.get(), R.id.iv_next);
        assertEquals("已经是最后一个视频了", ShadowToast.getTextOfLatestToast());
        // At the end of the list, next leaves the current video in place.
        assertEquals(VIDEOS[4][0], text(last.get(), R.id.tv_title));
        click(last.get(), R.id.iv_pre);
        // Previous from position 6 lands on position 5, VIDEOS[3], whose 45000 ms shows as 00:45.
        assertEquals(VIDEOS[3][0], text(last.get(), R.id.tv_title));
        assertTrue(TestSupport.player(last.get()).isPlaying());
        assertEquals("00:45", text(last.get(), R.id.tv_end_time));
        // Previous passes over the filler place at 4, to a clip with no picture that still plays.
        TestSupport.videoSize(last.get(), 0, 0);
        click(last.get(), R.id.iv_pre);
        assertEquals(VIDEOS[2][0], text(last.get(), R.id.tv_title));
        // The player's data source is the snow clip's path, showing the new clip was loaded, not
        // only the title changed.
        assertEquals(DataSource.toDataSource(VIDEOS[2][1]), shadowOf(TestSupport.player(last.get())).getDataSource());
        assertTrue(TestSupport.player(last.get()).isPlaying());
        last.destroy();

        row(list, R.id.listView, 0).findViewById(R.id.ll_video).performClick();
        ActivityController<VideoPlayActivity> first = TestSupport.startPlayer(VideoPlayActivity.class);
        click(first.get(), R.id.iv_pre);
        // At the start of the list, previous shows a toast and keeps VIDEOS[0].
        assertEquals("已经是第一个视频了", ShadowToast.getTextOfLatestToast());
        assertEquals(VIDEOS[0][0], text(first.get(), R.id.tv_title));
        // Next, pressed while paused, passes over the filler place at 1; play then pauses again.
        click(first.get(), R.id.iv_play);
        click(first.get(), R.id.iv_next);
        assertEquals(VIDEOS[1][0], text(first.get(), R.id.tv_title));
        assertEquals("01:30", text(first.get(), R.id.tv_end_time));
        assertEquals(DataSource.toDataSource(VIDEOS[1][1]), shadowOf(TestSupport.player(first.get())).getDataSource());
        // After next the player is playing again even though it was paused before the press.
        assertTrue(TestSupport.player(first.get()).isPlaying());
        click(first.get(), R.id.iv_play);
        assertFalse(TestSupport.player(first.get()).isPlaying());
        first.destroy();
    }

    @Test
    public void backAndTheBackIconAskBeforeLeavingThePlayer() throws ReflectiveOperationException {
        VideoListActivity list = open(R.id.ll_main_video, VideoListActivity.class);
        row(list, R.id.listView, 0).findViewById(R.id.ll_video).performClick();
        ActivityController<VideoPlayActivity> controller = TestSupport.startPlayer(VideoPlayActivity.class);
        VideoPlayActivity play = controller.get();

        play.onBackPressed();
        // Back opens a HomePageDialog and pauses playback while it shows.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof HomePageDialog);
        assertFalse(TestSupport.player(play).isPlaying());
        ask.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(ask.isShowing());
        // Cancel closes the dialog and leaves the player open.
        assertFalse(play.isFinishing());

        click(play, R.id.iv_back);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof HomePageDialog);
        // Confirm in the same dialog from the back icon finishes the player.
        again.findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(play.isFinishing());
        controller.destroy();
    }

    @Test
    public void aLongPressAndCollectSavesTheVideo() {
        VideoListActivity list = open(R.id.ll_main_video, VideoListActivity.class);
        // Position 3 is VIDEOS[2]; cancelling its dialog must save nothing.
        row(list, R.id.listView, 3).findViewById(R.id.ll_video).performLongClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertTrue(cancelled instanceof ListViewDialog);
        cancelled.findViewById(R.id.tv_dialog_cancel).performClick();
        assertEquals(0, VideoDb.getInstance(app()).searAll().size());

        row(list, R.id.listView, 2).findViewById(R.id.ll_video).performLongClick();
        // Confirming for position 2 saves VIDEOS[1] with all four fields taken from the provider
        // row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        List<VideoShelf> saved = VideoDb.getInstance(app()).searAll();
        assertEquals(1, saved.size());
        assertEquals(VIDEOS[1][0], saved.get(0).getName());
        assertEquals(VIDEOS[1][1], saved.get(0).getPath());
        assertEquals(90000, saved.get(0).getDuration());
        assertEquals(12582912, saved.get(0).getSize());
    }

    @Test
    public void theSavedListPlaysOnTapAndDeletesThenPlaysTheRightVideo() throws ReflectiveOperationException {
        CollectActivity empty = open(R.id.ll_main_collect, CollectActivity.class);
        // With nothing saved, the saved list shows its hint.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_hint).getVisibility());

        for (int i = 0; i < 3; i++) {
            VideoDb.getInstance(app()).insert(video(i));
        }
        // A new CollectActivity is opened because the first one was built before the three
        // inserts.
        CollectActivity saved = open(R.id.ll_main_collect, CollectActivity.class);
        assertEquals(View.INVISIBLE, saved.findViewById(R.id.tv_hint).getVisibility());
        // The saved list has no filler rows, so position 2 is VIDEOS[2].
        assertEquals(VIDEOS[2][0], text(row(saved, R.id.collect_listView, 2), R.id.tv_artist));

        row(saved, R.id.collect_listView, 1).findViewById(R.id.ll_video).performClick();
        ActivityController<CollectPlayActivity> second = TestSupport.startPlayer(CollectPlayActivity.class);
        assertEquals(VIDEOS[1][0], text(second.get(), R.id.tv_title));
        second.destroy();

        row(saved, R.id.collect_listView, 0).findViewById(R.id.ll_video).performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(delete instanceof CollectDialog);
        // Confirming deletes the row at position 0, VIDEOS[0], from the database and the shown
        // list.
        delete.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(2, VideoDb.getInstance(app()).searAll().size());
        assertEquals(2, ((ListView) saved.findViewById(R.id.collect_listView)).getAdapter().getCount());

        row(saved, R.id.collect_listView, 0).findViewById(R.id.ll_video).performClick();
        ActivityController<CollectPlayActivity> first = TestSupport.startPlayer(CollectPlayActivity.class);
        // After the delete, position 0 holds VIDEOS[1], so the player must be given the updated
        // list, not the one from before.
        assertEquals(VIDEOS[1][0], text(first.get(), R.id.tv_title));
        first.destroy();
    }

    @Test
    public void theSavedPlayerPlaysAgainOnTheFirstTapAfterTheVideoEnds() throws ReflectiveOperationException {
        // VIDEOS[4] lasts 30000 ms, so idling 31 seconds takes playback past its end.
        VideoDb.getInstance(app()).insert(video(4));
        CollectActivity saved = open(R.id.ll_main_collect, CollectActivity.class);
        row(saved, R.id.collect_listView, 0).findViewById(R.id.ll_video).performClick();
        ActivityController<CollectPlayActivity> controller = TestSupport.startPlayer(CollectPlayActivity.class);
        MediaPlayer mediaPlayer = TestSupport.player(controller.get());
        // Back from the background, the surface is made again and the clip plays on.
        TestSupport.createSurface(controller.get());
        assertTrue(mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(mediaPlayer.isPlaying());

        click(controller.get(), R.id.iv_play);
        assertTrue(mediaPlayer.isPlaying());
        // Restarting after the end must log nothing under the ScreenHelper tag.
        assertTrue(ShadowLog.getLogsForTag("ScreenHelper").isEmpty());
        controller.destroy();
    }

    @Test
    public void theHistoryListsPlaysAndDeletesAll() throws ReflectiveOperationException {
        LastLookDb.getInstance(app()).insert(video(0));
        LastLookDb.getInstance(app()).insert(video(2));
        LastLookActivity history = open(R.id.ll_last_see, LastLookActivity.class);
        ListView listView = history.findViewById(R.id.collect_listView);
        // Both inserted history entries are listed, in insertion order.
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals(VIDEOS[2][0], text(row(history, R.id.collect_listView, 1), R.id.tv_artist));

        // A history tap opens CollectPlayActivity, the same player as the saved list.
        row(history, R.id.collect_listView, 1).findViewById(R.id.ll_video).performClick();
        ActivityController<CollectPlayActivity> play = TestSupport.startPlayer(CollectPlayActivity.class);
        assertEquals(VIDEOS[2][0], text(play.get(), R.id.tv_title));
        play.destroy();

        click(history, R.id.deleteAll);
        Dialog deleteAll = ShadowDialog.getLatestDialog();
        assertTrue(deleteAll instanceof DeleteAllDialog);
        deleteAll.findViewById(R.id.tv_dialog_confirm).performClick();
        // The adapter fetched before the delete shows zero rows, so the list is cleared in place.
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(0, LastLookDb.getInstance(app()).searAll().size());
    }
}
