/*
 * Plays the saved videos that CollectActivity placed in ListCache, starting at the index passed as
 * the "pos1" extra, on a SurfaceView with previous, next, play and seek controls. Nothing plays
 * until the surface exists: surfaceCreated sets the data source and prepares asynchronously, then
 * MediaListener.onPrepared sizes the view, sets the seek range, starts playback and starts a
 * one-second Timer whose ticks reach the main-thread Handler to refresh the time label and seek
 * bar. The isStop flag carries the paused state between the play button, seeking and back
 * handling. Each pause by the play button also requests an interstitial ad.
 */
package com.belvora.ghtyhyj.activity;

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
import com.belvora.ghtyhyj.entity.VideoShelf;
import com.belvora.ghtyhyj.util.ListCache;
import com.belvora.ghtyhyj.util.ScreenUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CollectPlayActivity extends AppCompatActivity implements View.OnClickListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    private List<VideoShelf> mVideoList;
    private VideoShelf mVideoShelf;
    /**
     * Index into mVideoList of the current video; the next and previous buttons keep it within 0
     * to size-1.
     */
    private int mPosition;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private String TAG = "debug";
    /**
     * Null whenever no ticking is scheduled; cancelPlayerTimer nulls it because a cancelled
     * java.util.Timer cannot take new tasks, so startPlayerTime must build a fresh one.
     */
    private Timer mPlayerTime;
    /**
     * True once surfaceCreated has set the first video's source.
     */
    private boolean mSourceSet;
    /**
     * Message code the timer task sends and handleMessage checks.
     */
    private final int PLAYER_TIME = 1;

    //布局控件
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RelativeLayout mVideoLayout;
    private SurfaceView mVideoView;
    private LinearLayout mTopMenu;
    private LinearLayout mBottomMenu;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private SeekBar mSeekBar;
    private ImageView mIvPre;
    private ImageView mIvPlay;
    private ImageView mIvNext;

    /**
     * Built in a field initializer, so it is bound to the looper of the thread constructing the
     * activity, the main thread; each tick's view updates therefore run there rather than on the
     * Timer thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PLAYER_TIME) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                mTvStartTime.setText(Tool.generateTime(currentPosition));
                mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                // Stops the ticks once the current-time label reads the same text as the end-time
                // label set in onPrepared, which happens as playback reaches its duration.
                if (mTvStartTime.getText().toString().equals(mTvEndTime.getText().toString())) {
                    Log.e(TAG, "cancelPlayerTimer");
                    cancelPlayerTimer();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_play);
        // Order matters: initData resolves mVideoShelf, which initView needs for the title, and
        // initLogic needs the SurfaceView that initView finds.
        initData();
        initView();
        initClick();
        initLogic();
    }

    private void initData() {
        mVideoList = ListCache.getmVShelfList();
        // Defaults to 0 when the extra is missing; the cached list must be non-null and hold this
        // index, or get throws before any view is bound.
        mPosition = getIntent().getIntExtra("pos1", 0);
        mVideoShelf = mVideoList.get(mPosition);
        mMediaPlayer = new MediaPlayer();
    }

    private void initView() {
        // Creates the ad loader that loadAdSlotScreen uses to request its interstitial.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(mVideoShelf.getName());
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
        // Reuses an existing Timer, so each call adds another one-second task; callers either
        // null-check or cancel first.
        if (mPlayerTime == null) {
            mPlayerTime = new Timer();
        }
        // Delay 0 and period 1000 ms: the first tick fires at once, then one each second.
        mPlayerTime.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(PLAYER_TIME).sendToTarget();
            }
        }, 0, 1000);
    }

    @Override
    public void onClick(View v) {
        // All six clickable views share this listener, each case keyed by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                // Pauses and marks the state stopped before the dialog appears; the activity
                // finishes only through the dialog's callback.
                mIvPlay.setImageResource(R.mipmap.icon_stop);
                mMediaPlayer.pause();
                isStop = true;
                new HomePageDialog(CollectPlayActivity.this, () -> finish()).show();
                break;
            case R.id.rl_videoLayout:
                // Tapping the video shows or hides both control bars together.
                if (mTopMenu.getVisibility() == View.INVISIBLE) {
                    mTopMenu.setVisibility(View.VISIBLE);
                    mBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    mTopMenu.setVisibility(View.INVISIBLE);
                    mBottomMenu.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_play:
                // Resumes; pausing with this button leaves the timer running, so a new one is
                // started only if something cancelled it, such as dragging the seek bar.
                if (isStop) {
                    mIvPlay.setImageResource(R.mipmap.icon_play);
                    mMediaPlayer.start();
                    isStop = false;
                    if (mPlayerTime == null) {
                        startPlayerTime();
                    }
                } else {
                    mIvPlay.setImageResource(R.mipmap.icon_stop);
                    mMediaPlayer.pause();
                    isStop = true;

                    // Each pause by this button requests an interstitial ad through loadScreen.
                    loadScreen();
                }

                break;
            case R.id.iv_next:
                // At the last index only a toast is shown; otherwise the same load sequence as
                // surfaceCreated runs on the next video.
                if (mPosition == mVideoList.size() - 1) {
                    Toast.makeText(this, "已经是最后一个视频了", Toast.LENGTH_SHORT).show();
                } else {
                    mPosition++;
                    mVideoShelf = mVideoList.get(mPosition);
                    mTvTitle.setText(mVideoShelf.getName());
                    // Ticks stop before the player is reset; onPrepared starts a fresh timer for
                    // the new video.
                    cancelPlayerTimer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    // reset returns the player to the idle state that setDataSource requires;
                    // prepareAsync then leads to onPrepared, which resizes the view, sets the new
                    // duration and starts playback.
                    mMediaPlayer.reset();
                    try {
                        MediaListener mediaListener = new MediaListener();
                        mMediaPlayer.setDataSource(mVideoShelf.getPath());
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
            case R.id.iv_pre:
                // Mirror of the next case, stepping back; at index 0 only a toast is shown.
                if (mPosition == 0) {
                    Toast.makeText(this, "已经是第一个视频了", Toast.LENGTH_SHORT).show();
                } else {
                    mPosition--;
                    mVideoShelf = mVideoList.get(mPosition);
                    cancelPlayerTimer();
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    mTvTitle.setText(mVideoShelf.getName());
                    mMediaPlayer.reset();
                    try {
                        MediaListener mediaListener = new MediaListener();
                        mMediaPlayer.setDataSource(mVideoShelf.getPath());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");
        // The timer is cancelled before the handler is dropped, so no tick finds a null handler,
        // and pending tick messages are dropped before the player is released, so no queued tick
        // reads from a released player.
        cancelPlayerTimer();
        releaseHandler();
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // reset then release frees the player's resources; nulling the field lets the null
            // check here skip a second release.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void releaseHandler() {
        if (mHandler != null) {
            // A null token removes every pending message and callback posted to this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void cancelPlayerTimer() {
        if (mPlayerTime != null) {
            mPlayerTime.cancel();
            mPlayerTime = null;
        }
    }

    private void initPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        mSurfaceHolder = mVideoView.getHolder();
        // ICE_CREAM_SANDWICH is API 14; only on that level and earlier is the holder set to push
        // buffers, which older SurfaceView versions needed for video output.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Playback setup waits for surfaceCreated, since the player needs a valid surface to draw
        // on.
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated");
        // Binds output to the now-valid surface before preparing; an IOException from
        // setDataSource is only logged, leaving the player unprepared. A surface made again, when
        // the app comes back to the front, only takes the display: the player already holds its
        // clip.
        mMediaPlayer.setDisplay(mSurfaceHolder);
        if (mSourceSet) {
            return;
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            MediaListener mediaListener = new MediaListener();
            mMediaPlayer.setDataSource(mVideoShelf.getPath());
            mSourceSet = true;
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnPreparedListener(mediaListener);
            mMediaPlayer.setOnCompletionListener(mediaListener);
            mMediaPlayer.setOnErrorListener(mediaListener);
            mMediaPlayer.setOnSeekCompleteListener(mediaListener);
            // Asynchronous so the main thread does not block; MediaListener.onPrepared continues
            // once the media is ready.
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
        // Dragging pauses playback and stops the ticks so the handler does not move the thumb
        // under the finger.
        mMediaPlayer.pause();
        cancelPlayerTimer();
    }

    /**
     * False means playing or about to play; set by the pause paths (play button, back, dropping
     * the thumb at the end) and by completion, and cleared when the play button resumes or a
     * video starts after preparing.
     */
    private boolean isStop = false;

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's max is the duration in milliseconds (set in onPrepared), so progress maps
        // directly to a seek position.
        mMediaPlayer.seekTo(seekBar.getProgress());
        // Dropping the thumb at the very end counts as stopped: with max 60000 and progress 60000,
        // isStop becomes true and the player is not restarted.
        if (seekBar.getProgress() == seekBar.getMax()) {
            mIvPlay.setImageResource(R.mipmap.icon_stop);
            isStop = true;
        }
        // Otherwise resumes unless the user had paused earlier; the timer was cancelled on touch,
        // so startPlayerTime builds a new one.
        if (!isStop) {
            mMediaPlayer.start();
            startPlayerTime();
        }
    }

    /**
     * One instance is created per prepare and receives all four player callbacks; apart from the
     * size and duration reads in onPrepared, its methods act on the activity's mMediaPlayer field
     * rather than the mp argument.
     */
    private class MediaListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // After playback ends, the player and the seek bar go back to position 0 and the state
            // is stopped, so the next tap on play starts from the beginning.
            mMediaPlayer.seekTo(0);
            mSeekBar.setProgress(0);
            mIvPlay.setImageResource(R.mipmap.icon_stop);
            isStop = true;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {

            DisplayMetrics screenParams = ScreenUtils.getScreenParams(CollectPlayActivity.this);
            int mScreenWidth = screenParams.widthPixels;
            int mScreenHeight = screenParams.heightPixels;
            Log.e(TAG, "mScreenWidth = " + mScreenWidth);
            Log.e(TAG, "mScreenHeight = " + mScreenHeight);

            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            Log.e(TAG, videoWidth + "-" + videoHeight);

            //按当前屏幕方向等比缩放视频
            // A clip with no picture, or one whose size is not known yet, reports 0 and keeps the
            // view as it is.
            if (videoHeight > 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Log.e(TAG, "横屏");
                // Landscape fills the screen height and scales width by the video's aspect: a
                // 1280x720 video on a 1080-pixel-high screen gives 1280*1080/720 = 1920 by 1080.
                // Multiplying before dividing keeps integer precision.
                int vw = videoWidth * mScreenHeight / videoHeight;
                int vh = mScreenHeight;
                setSurfaceViewParams(vw, vh);
            } else if (videoWidth > 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.e(TAG, "竖屏");
                int vw = mScreenWidth;
                // Portrait fills the screen width and scales height: a 1920x1080 video on a
                // 1080-pixel-wide screen gives 1080*1080/1920 = 607 after integer truncation.
                int vh = videoHeight * mScreenWidth / videoWidth;
                setSurfaceViewParams(vw, vh);
            }

            //视频的持续时间
            int duration = mp.getDuration();
            // The seek range is the duration in milliseconds, so progress values are player
            // positions.
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mTvEndTime.setText(Tool.generateTime(duration));
            //播放视频
            mMediaPlayer.start();
            mIvPlay.setImageResource(R.mipmap.icon_play);
            isStop = false;
            //启动定时器
            startPlayerTime();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.e(TAG, "onError = " + what + extra);
            cancelPlayerTimer();
            // Returning true marks the error handled, so MediaPlayer does not go on to call
            // onCompletion; the ticks stop so the handler no longer polls the player.
            return true;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
        }

    }

    private void setSurfaceViewParams(int width, int height) {
        Log.e(TAG, width + "--" + height);
        //改变sv的宽、高
        RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(width, height);
        //设置sv处于布局居中显示
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The new params replace the view's old ones, with a fixed size centred in the
        // RelativeLayout, so any spare space is split evenly on both sides.
        mVideoView.setLayoutParams(surfaceParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics screenParams = ScreenUtils.getScreenParams(this);
        int mScreenWidth = screenParams.widthPixels;
        int mScreenHeight = screenParams.heightPixels;
        Log.e(TAG, "mScreenWidth = " + mScreenWidth);
        Log.e(TAG, "mScreenHeight = " + mScreenHeight);
        // Recomputes the same fit as onPrepared from the new screen size, using the size of the
        // video already loaded.
        int videoWidth = mMediaPlayer.getVideoWidth();
        int videoHeight = mMediaPlayer.getVideoHeight();
        Log.e(TAG, videoWidth + "~~" + videoHeight);
        if (videoHeight > 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e(TAG, "横屏");
            int vw = videoWidth * mScreenHeight / videoHeight;
            int vh = mScreenHeight;
            setSurfaceViewParams(vw, vh);
        } else if (videoWidth > 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e(TAG, "竖屏");
            int vw = mScreenWidth;
            int vh = videoHeight * mScreenWidth / videoWidth;
            setSurfaceViewParams(vw, vh);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called: back pauses playback and leaves finishing to the dialog's callback,
        // the same as the back icon.
        mIvPlay.setImageResource(R.mipmap.icon_stop);
        mMediaPlayer.pause();
        isStop = true;
        new HomePageDialog(CollectPlayActivity.this, () -> finish()).show();
    }


    /* 广告-----------------------------------------------------*/
    private UnifiedInterstitialAD iad;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;

    private void loadScreen() {
        // A stored flag switches the ad path on each call: a stored 3 selects showPangolinScreen
        // and writes 1, and any other value selects showTencentScreen and writes 3. Starting from
        // 1, the first pause takes showTencentScreen and stores 3, and the next takes the other
        // path and stores 1.
        int value = Tool.getShareValue("ScreenHelper");//获取标记值
        if (value == 3) {
            Tool.setShareValue("ScreenHelper", 1);//存入新的标记值
            // The showPangolinScreen turn also depends on Constants.AD_JRTT_ON being true; when
            // it is false that turn shows nothing, though the flag has still flipped.
            if (Constants.AD_JRTT_ON) {
                ScreenHelper.create(getApplicationContext()).showPangolinScreen(CollectPlayActivity.this);
            }
        } else {
            Tool.setShareValue("ScreenHelper", 3);//存入新的标记值
            ScreenHelper.create(getApplicationContext()).showTencentScreen(CollectPlayActivity.this);
        }
    }

    private UnifiedInterstitialAD getIAD() {
        // Any previous instance is closed and destroyed before a new one is built, so at most one
        // is held.
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
        iad = new UnifiedInterstitialAD(this, "YOUR_TENCENT_APP_ID", Constants.PANGOLIN_SCREEN_ID, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i(TAG, "onADReceive");
                // Shows the ad as soon as it arrives; the field may already be null if the ad was
                // closed meanwhile.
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
                // Destroys the ad once it is dismissed and clears the field, so getIAD starts
                // fresh next time.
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
        int width = ScreenUtils.getScreenWidth(this);//宽（像素）
        // Integer steps: a 1080-pixel screen gives 1080/5*4 = 864 wide and 864/5*2 = 344 high,
        // computed as int before widening to float.
        int expressViewWidth = width / 5 * 4;//像素值
        float expressViewHeight = expressViewWidth / 5 * 2;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID) //广告位id
                .setSupportDeepLink(true)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)//插屏
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(expressViewWidth, expressViewWidth)
                .build();
        // Loads asynchronously; only the first returned ad is kept, and it is shown once rendering
        // succeeds in MyExpressInteractionListener.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "穿山甲插屏 onError");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "穿山甲插屏 onNativeExpressAdLoad");
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The listener is attached before render so that onRenderSuccess can show the ad.
                mTTAd.setExpressInteractionListener(new MyExpressInteractionListener());
                mTTAd.render();
            }
        });
    }

    /**
     * Only onRenderSuccess acts, showing the ad held in mTTAd over this activity; the other
     * callbacks just log.
     */
    private class MyExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdDismiss() {
            Log.e(TAG, "穿山甲插屏 onAdDismiss");
        }

        @Override
        public void onAdClicked(View view, int type) {
            Log.e(TAG, "穿山甲插屏 onAdClicked");
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.e(TAG, "穿山甲插屏 onAdShow");
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Log.e(TAG, "穿山甲插屏 onRenderFail");
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Log.e(TAG, "穿山甲插屏 onRenderSuccess");
            mTTAd.showInteractionExpressAd(CollectPlayActivity.this);
        }
    }
}
