/*
 * Plays a list of videos from a shared cache on a SurfaceView, one clip at a time, starting from
 * the index passed in the launching intent. The surface callback loads the first clip, while the
 * previous and next buttons reset the same MediaPlayer onto another list entry.
 * MediaListener.onPrepared then sizes the view, starts playback and starts a one-second Timer
 * whose ticks reach the main thread through mHandler to move the time label and seek bar. The
 * isStop flag is shared by the play button, the seek bar, the completion callback and both back
 * paths to decide whether playback resumes. Pausing with the play button shows an interstitial ad
 * through loadScreen, and leaving always goes through a confirmation dialog.
 */
package com.belvora.ghtyhyj.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.helper.ScreenHelper;
import com.belvora.ghtyhyj.ad.util.Constants;
import com.belvora.ghtyhyj.ad.util.Tool;
import com.belvora.ghtyhyj.dialog.HomePageDialog;
import com.belvora.ghtyhyj.entity.VideoInfo;
import com.belvora.ghtyhyj.util.ListCache;
import com.belvora.ghtyhyj.util.ScreenUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own listener for clicks, surface lifecycle and seek bar drags, so all these
 * callbacks run here on the main thread.
 */
public class VideoPlayActivity extends AppCompatActivity
        implements View.OnClickListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {

    private ImageView mIvBack;
    private SurfaceView mVideoView;
    private RelativeLayout mVideoLayout;
    private LinearLayout mTopMenu;
    private LinearLayout mBottomMenu;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvTitle;
    private SeekBar mSeekBar;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Null whenever no progress timer exists; a cancelled Timer cannot schedule again, so
     * cancelPlayerTimer nulls it and startPlayerTime builds a new one.
     */
    private Timer mPlayerTime;
    /**
     * True once surfaceCreated has set the first clip's source.
     */
    private boolean mSourceSet;

    private String TAG = "debug";
    /**
     * Message code sent by each timer tick and checked by mHandler.
     */
    private final int PLAYER_TIME = 1;

    private List<VideoInfo> mVideoList;
    private VideoInfo mVideoInfo;

    /**
     * Index into mVideoList of the clip now loaded; previous and next move it and may skip one
     * filler entry.
     */
    private int mPosition;

    private ImageView mIvPre;
    private ImageView mIvPlay;
    private ImageView mIvNext;

    /**
     * Holds the express ad loaded by loadAdSlotScreen so the render callback can show it.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    /**
     * The current interstitial; getIAD and onADClosed close, destroy and null it, so at most one
     * is held.
     */
    private UnifiedInterstitialAD iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // initData must run first: initView reads mVideoInfo for the title, and initLogic needs
        // mVideoView from initView.
        initData();
        initView();
        initClick();
        initLogic();
    }

    private void initData() {
        // The list is read from ListCache, not from the intent; only the index arrives as the pos
        // extra, defaulting to 0, and get throws when it is out of range.
        mVideoList = ListCache.getmVideoList();
        Intent intent = getIntent();
        mPosition = intent.getIntExtra("pos", 0);
        mVideoInfo = mVideoList.get(mPosition);
        mMediaPlayer = new MediaPlayer();
    }

    private void initView() {
        // Ad loader used by loadAdSlotScreen.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(mVideoInfo.getName());
        mVideoLayout = findViewById(R.id.rl_videoLayout);
        mVideoView = findViewById(R.id.surfaceView);
        mTopMenu = findViewById(R.id.ll_top_menu);
        mBottomMenu = findViewById(R.id.ll_bottom_menu);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);
        mSeekBar = findViewById(R.id.seekBar);
        mIvPre = findViewById(R.id.iv_pre);
        mIvPlay = findViewById(R.id.iv_play);
        mIvNext = findViewById(R.id.iv_next);
    }

    private void initClick() {
        mIvBack.setOnClickListener(this);
        mVideoLayout.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mIvPre.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
    }

    private void initLogic() {
        initPlayer();
    }

    private void startPlayerTime() {
        if (mPlayerTime == null) {
            mPlayerTime = new Timer();
        }
        mPlayerTime.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so it only posts a message and mHandler
                // touches the views on the main thread; the first tick comes at once, then one
                // every 1000 ms.
                mHandler.obtainMessage(PLAYER_TIME).sendToTarget();
            }
        }, 0, 1000);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_videoLayout:
                // A tap anywhere on the video area toggles both menus together; INVISIBLE keeps
                // their space in the layout.
                if (mTopMenu.getVisibility() == View.INVISIBLE) {
                    mTopMenu.setVisibility(View.VISIBLE);
                    mBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    mTopMenu.setVisibility(View.INVISIBLE);
                    mBottomMenu.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_back:
                // Pauses and marks the stopped state before asking; the activity finishes only
                // when the dialog reports onRemoteSuccess, otherwise it stays paused until play is
                // pressed.
                mIvPlay.setImageResource(R.mipmap.icon_stop);
                mMediaPlayer.pause();
                isStop = true;
                HomePageDialog homePageDialog = new HomePageDialog(this, new HomePageDialog.OnRemoteListener() {
                    @Override
                    public void onRemoteSuccess() {
                        finish();
                    }
                });
                homePageDialog.show();
                break;
            case R.id.iv_pre:
                // Index 0 is the lower bound, so the toast ends the handler without touching the
                // player.
                if (mPosition == 0) {
                    Toast.makeText(VideoPlayActivity.this, "已经是第一个视频了", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mPosition--;
                    // A filler entry (id 111, path "1", see VideoListActivity) is stepped over.
                    // Index 0 always holds a real video and fillers never stand side by side.
                    if (isFiller(mVideoList.get(mPosition))) {
                        mPosition--;
                    }
                    mVideoInfo = mVideoList.get(mPosition);
                    // Ticks stop before the switch so none reads the position of a player that is
                    // being reset.
                    cancelPlayerTimer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mTvTitle.setText(mVideoInfo.getName());
                    // reset returns the player to the idle state that setDataSource needs, and
                    // prepareAsync ends in onPrepared, which starts playback and a new timer.
                    // Example: at index 3 with a filler at 2, the move lands on 1.
                    mMediaPlayer.reset();
                    try {
                        MediaListener mediaListener = new MediaListener();
                        mMediaPlayer.setDataSource(mVideoInfo.getPath());
                        mMediaPlayer.setLooping(false);
                        mMediaPlayer.setOnPreparedListener(mediaListener);
                        mMediaPlayer.setOnCompletionListener(mediaListener);
                        mMediaPlayer.setOnErrorListener(mediaListener);
                        mMediaPlayer.setOnSeekCompleteListener(mediaListener);
                        mMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_play:
                // isStop true means paused: resume, and start ticks only if none exist, since a
                // pause through this button leaves the timer alive.
                if (isStop) {
                    mIvPlay.setImageResource(R.mipmap.icon_play);
                    mMediaPlayer.start();
                    isStop = false;
                    if (mPlayerTime == null) {
                        startPlayerTime();
                    }
                } else {
                    // This branch is the only place that calls loadScreen, so each pause by this
                    // button tries to show an interstitial.
                    mIvPlay.setImageResource(R.mipmap.icon_stop);
                    mMediaPlayer.pause();
                    isStop = true;
                    loadScreen();
                }
                break;
            case R.id.iv_next:
                // The last index is the upper bound; the toast ends the handler without touching
                // the player.
                if (mPosition == mVideoList.size() - 1) {
                    Toast.makeText(VideoPlayActivity.this, "已经是最后一个视频了", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mPosition++;
                    // As with previous, a filler is stepped over; the last index is a real video.
                    if (isFiller(mVideoList.get(mPosition))) {
                        mPosition++;
                    }
                    mVideoInfo = mVideoList.get(mPosition);
                    mTvTitle.setText(mVideoInfo.getName());
                    cancelPlayerTimer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    // Same sequence as previous: reset, new source and listeners, then
                    // asynchronous preparation that ends in onPrepared.
                    mMediaPlayer.reset();
                    try {
                        MediaListener mediaListener = new MediaListener();
                        mMediaPlayer.setDataSource(mVideoInfo.getPath());
                        mMediaPlayer.setLooping(false);
                        mMediaPlayer.setOnPreparedListener(mediaListener);
                        mMediaPlayer.setOnCompletionListener(mediaListener);
                        mMediaPlayer.setOnErrorListener(mediaListener);
                        mMediaPlayer.setOnSeekCompleteListener(mediaListener);
                        mMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private boolean isFiller(VideoInfo info) {
        // Both the id and the path must match; a video with id 111 and any other path is played
        // normally.
        return info.getId() == 111 && "1".equals(info.getPath());
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages are
     * handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PLAYER_TIME) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                mTvStartTime.setText(Tool.generateTime(currentPosition));
                // Seek bar progress is in milliseconds, matching the max set from getDuration in
                // onPrepared.
                mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());

                // Stops ticking once the elapsed label reads the same as the total label set in
                // onPrepared, that is when the clip reaches its end at the label's precision.
                if (mTvStartTime.getText().toString().equals(mTvEndTime.getText().toString())) {
                    Log.e(TAG, "cancelPlayerTimer");
                    cancelPlayerTimer();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // The timer is cancelled before the handler is cleared, so no tick finds a null handler,
        // and pending messages are dropped before the player is released, so no queued tick reads
        // from a released player.
        cancelPlayerTimer();
        releaseHandler();
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // stop is called only while playing, then reset and release free the player; nulling
            // the field makes a second call do nothing.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void releaseHandler() {
        if (mHandler != null) {
            // A null token removes every pending message and callback of this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void cancelPlayerTimer() {
        if (mPlayerTime != null) {
            // cancel discards the scheduled tasks; nulling lets startPlayerTime and the play
            // button's null check create a fresh Timer.
            mPlayerTime.cancel();
            mPlayerTime = null;
        }
    }

    private void initPlayer() {
        // initData already made a player, so a new one is built here only if the field is null.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        mSurfaceHolder = mVideoView.getHolder();
        // On API level 14 and below the surface is asked for push buffers; newer levels choose the
        // type themselves.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Registering this activity makes surfaceCreated attach the display and load the first
        // clip.
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated");
        // The display can only be attached once the surface exists. The first video is therefore
        // loaded here rather than in onCreate, and playback waits for the surface. A surface made
        // again, when the app comes back to the front, only takes the display: the player already
        // holds its clip.
        mMediaPlayer.setDisplay(mSurfaceHolder);
        if (mSourceSet) {
            return;
        }
        // Audio goes to the music stream, set once together with the first source.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            MediaListener mediaListener = new MediaListener();
            mMediaPlayer.setDataSource(mVideoInfo.getPath());
            // Set only after setDataSource succeeds, so an IOException leaves it false and a later
            // surfaceCreated calls setDataSource again.
            mSourceSet = true;
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnPreparedListener(mediaListener);
            mMediaPlayer.setOnCompletionListener(mediaListener);
            mMediaPlayer.setOnErrorListener(mediaListener);
            mMediaPlayer.setOnSeekCompleteListener(mediaListener);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing and stopping ticks during the drag keeps the timer from pulling the thumb back
        // to the play position.
        mMediaPlayer.pause();
        cancelPlayerTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: with a max of 60000 ms, dropping the thumb at 60000 seeks to the end and leaves
        // playback paused; anywhere earlier resumes only if isStop was false before the drag.
        mMediaPlayer.seekTo(seekBar.getProgress());
        if (seekBar.getProgress() == seekBar.getMax()) {
            mIvPlay.setImageResource(R.mipmap.icon_stop);
            isStop = true;
        }
        if (!isStop) {
            mMediaPlayer.start();
            startPlayerTime();
        }
    }

    /**
     * A new instance is made for each clip and registered for all four callbacks of the shared
     * player.
     */
    private class MediaListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            DisplayMetrics p = ScreenUtils.getScreenParams(VideoPlayActivity.this);
            int mScreenWidth = p.widthPixels;
            int mScreenHeight = p.heightPixels;
            Log.e(TAG, "mScreenWidth = " + mScreenWidth);
            Log.e(TAG, "mScreenHeight = " + mScreenHeight);
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            Log.e(TAG, videoWidth + "-" + videoHeight);
            // A clip with no picture, or one whose size is not known yet, reports 0 and keeps the
            // view as it is.
            if (videoHeight > 0 && VideoPlayActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.e(TAG, "横屏");
                // Landscape fills the screen height and keeps the aspect ratio: a 1280x720 clip on
                // a 1920x1080 screen gives 1280*1080/720 = 1920 by 1080.
                videoWidth = videoWidth * mScreenHeight / videoHeight;
                videoHeight = mScreenHeight;
                setSurfaceViewParams(videoWidth, videoHeight);
            } else if (videoWidth > 0 && VideoPlayActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.e(TAG, "竖屏");
                // Portrait fills the screen width: the same clip on a 1080-wide screen gets a
                // height of 720*1080/1280 = 607, integer division dropping the fraction.
                videoHeight = videoHeight * mScreenWidth / videoWidth;
                videoWidth = mScreenWidth;
                setSurfaceViewParams(videoWidth, videoHeight);
            }
            int duration = mediaPlayer.getDuration();
            // The seek bar runs from 0 to the duration in milliseconds, so its progress feeds
            // seekTo directly.
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mTvEndTime.setText(Tool.generateTime(duration));
            // Playback starts as soon as preparation finishes, whether it was triggered by the
            // first surface or by the previous and next buttons, and the state is playing again.
            mMediaPlayer.start();
            mIvPlay.setImageResource(R.mipmap.icon_play);
            isStop = false;
            startPlayerTime();
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds and shows the paused state, so the next play press starts the clip over; the
            // timer is left to stop itself in mHandler.
            mMediaPlayer.seekTo(0);
            mSeekBar.setProgress(0);
            mIvPlay.setImageResource(R.mipmap.icon_stop);
            isStop = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "onError = " + what + extra);
            cancelPlayerTimer();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {

        }
    }

    private void setSurfaceViewParams(int videoWidth, int videoHeight) {
        Log.e(TAG, videoWidth + "--" + videoHeight);
        // The surface is centred in its RelativeLayout parent at exactly the computed size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mVideoView.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the scaling from onPrepared with the player's current video size after a
        // rotation; a reported size of 0 leaves the layout as it is.
        super.onConfigurationChanged(newConfig);
        DisplayMetrics p = ScreenUtils.getScreenParams(VideoPlayActivity.this);
        int mScreenWidth = p.widthPixels;
        int mScreenHeight = p.heightPixels;
        Log.e(TAG, "mScreenWidth = " + mScreenWidth);
        Log.e(TAG, "mScreenHeight = " + mScreenHeight);
        int videoWidth = mMediaPlayer.getVideoWidth();
        int videoHeight = mMediaPlayer.getVideoHeight();
        Log.e(TAG, videoWidth + "~~" + videoHeight);
        if (videoHeight > 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e(TAG, "横屏");
            videoWidth = videoWidth * mScreenHeight / videoHeight;
            videoHeight = mScreenHeight;
            setSurfaceViewParams(videoWidth, videoHeight);
        } else if (videoWidth > 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e(TAG, "竖屏");
            videoHeight = videoHeight * mScreenWidth / videoWidth;
            videoWidth = mScreenWidth;
            setSurfaceViewParams(videoWidth, videoHeight);
        }
    }

    /**
     * True while paused: set by the pause paths, by completion and by a drag to the end; cleared
     * when onPrepared starts playback or the play button resumes.
     */
    private boolean isStop = false;

    // Alternates the interstitial ad between the Pangolin and Tencent networks on each pause
    private void loadScreen() {
        // A stored value of 3 means the last pause used the second branch. Any other value,
        // including the first run, takes the else branch. The counter still advances when
        // Constants.AD_JRTT_ON is false, even though nothing is shown.
        if (Tool.getShareValue("ScreenHelper") == 3) {
            Tool.setShareValue("ScreenHelper", 1);
            if (Constants.AD_JRTT_ON) {
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(VideoPlayActivity.this);
            }
        } else {
            Tool.setShareValue("ScreenHelper", 3);
            ScreenHelper.create(getApplicationContext()).showTencentScreen(VideoPlayActivity.this);
        }
    }

    private UnifiedInterstitialAD getIAD() {
        // Any previous interstitial is closed and destroyed first, so only the new instance stays
        // referenced.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        // Creating the object does not load an ad; show() runs from onADReceive once a load
        // delivers one.
        iad = new UnifiedInterstitialAD(this, "YOUR_GDT_APP_ID", Constants.PANGOLIN_SCREEN_ID,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        Log.i(TAG, "onADReceive");
                        // The null check covers an instance already released by onADClosed or by a
                        // later getIAD call.
                        if (iad != null) {
                            iad.show();
                        } else {
                            Log.e(TAG, "请加载广告后再进行展示 ！");
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i(TAG, "onNoAD");
                    }

                    @Override
                    public void onADOpened() {
                        Log.i(TAG, "onADOpened");
                    }

                    @Override
                    public void onADExposure() {
                        Log.i(TAG, "onADExposure");
                    }

                    @Override
                    public void onADClicked() {
                        Log.i(TAG, "onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i(TAG, "onADLeftApplication");
                    }

                    @Override
                    public void onADClosed() {
                        Log.i(TAG, "onADClosed");
                        // Releasing on close means the next interstitial needs a fresh getIAD
                        // call.
                        if (iad != null) {
                            iad.close();
                            iad.destroy();
                            iad = null;
                        }
                    }
                });
        return iad;
    }

    private void loadAdSlotScreen() {
        // Width is four fifths of the screen with integer division first: a 1080-pixel screen
        // gives 1080/5*4 = 864, and the express height is 864/5*2 = 344.
        int expressViewWidth = ScreenUtils.getScreenWidth(this) / 5 * 4;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth / 5 * 2)
                .setImageAcceptedSize(expressViewWidth, expressViewWidth)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "穿山甲插屏 onError");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                Log.e(TAG, "穿山甲插屏 onNativeExpressAdLoad");
                // Only the first ad is used; a null or empty list ends here with nothing shown.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTTAd = list.get(0);
                mTTAd.setExpressInteractionListener(new MyExpressInteractionListener());
                // render works asynchronously; the ad appears from onRenderSuccess in
                // MyExpressInteractionListener.
                mTTAd.render();
            }
        });
    }

    /**
     * Only the render success callback acts, showing the ad over this activity; the others just
     * log.
     */
    private class MyExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, int i) {
            Log.e(TAG, "穿山甲插屏 onAdClicked");
        }

        @Override
        public void onAdShow(View view, int i) {
            Log.e(TAG, "穿山甲插屏 onAdShow");
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            Log.e(TAG, "穿山甲插屏 onRenderFail");
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            Log.e(TAG, "穿山甲插屏 onRenderSuccess");
            // Uses the field set on load, so it shows the most recently loaded express ad.
            mTTAd.showInteractionExpressAd(VideoPlayActivity.this);
        }

        @Override
        public void onAdDismiss() {
            Log.e(TAG, "穿山甲插屏 onAdDismiss");
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the activity directly; it pauses like the back
        // icon and leaves only through the dialog's onRemoteSuccess.
        mIvPlay.setImageResource(R.mipmap.icon_stop);
        mMediaPlayer.pause();
        isStop = true;
        HomePageDialog homePageDialog = new HomePageDialog(this, new HomePageDialog.OnRemoteListener() {
            @Override
            public void onRemoteSuccess() {
                finish();
            }
        });
        homePageDialog.show();
    }
}
