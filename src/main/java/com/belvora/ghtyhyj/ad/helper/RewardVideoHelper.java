/*
 * Loads a rewarded video ad from either the com.bytedance ad SDK (loadRewardVideoPangolin) or the
 * com.qq.e ad SDK (loadRewardVideoTencent) and shows it once its video is cached, with the given
 * Activity as host. Each path finishes that Activity when the ad is closed or loading fails. The
 * Pangolin path also finishes it on a video error or on a cached callback with no stored ad, so
 * the Activity lasts only as long as the ad. Reward and playback events are only logged. The last
 * loaded ad of each SDK is kept in fields that the callbacks read.
 */
package com.belvora.ghtyhyj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.util.Constants;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.ad.util.Tool;

/**
 * 激励视频广告
 */
public class RewardVideoHelper {

    /**
     * Shared instance built by the first create call; later calls return it and ignore their
     * Context argument.
     */
    private static RewardVideoHelper instance;

    private String TAG = "RewardVideoHelper";

    /**
     * Rebuilt on every Pangolin load call rather than once in the constructor.
     */
    private TTAdNative mTTAdNative;
    //是否显示过下载信息
    private boolean mHasShowDownloadActive;
    //穿山甲广告
    private TTRewardVideoAd mttRewardVideoAd;
    //腾讯广告
    private RewardVideoAD rewardVideoAD;
    /**
     * The Context from the first create call. It is used for toasts, the permission request, the
     * user ID from Tool.getIMEI and SDK object creation.
     */
    private final Context context;

    /**
     * Only stores the Context; every SDK object is built inside the load methods.
     */
    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation: the synchronized block stops two threads that both see null
     * from each building an instance.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲视频广告加载
     */
    public void loadRewardVideoPangolin(Activity activity) {
        // Fetches the shared SDK manager and requests permissions again on every load, before a
        // fresh loader is created.
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = mTTAdManager.createAdNative(context);

        //创建AdSlot对象，进行广告请求参数的封装
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(Tool.getIMEI(context))//用户id
                .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向
                .build();
        // Two callbacks work in order: onRewardVideoAdLoad stores the ad and attaches its
        // listeners, then onRewardVideoCached shows it. Showing depends on the load callback
        // having set mttRewardVideoAd first.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load error finishes the host Activity without any message to the user.
                activity.finish();
            }

            @Override
            public void onRewardVideoCached() {
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    // Clearing the field after showing means a second cached callback reaches the
                    // else branch, which shows a toast and finishes the Activity.
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
            //视频广告加载完成的回调，设置交互和下载监听
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // This toast appears at load time, before the video is cached and shown.
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG,"pangolin onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG,"pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG,"pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG,"pangolin onAdClose");
                        // Closing the ad ends the host Activity. Reward verification below is only
                        // logged, so this class grants no reward.
                        activity.finish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG,"pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG,"pangolin onVideoError");
                        // A playback error also ends the host Activity, the same way closing does.
                        activity.finish();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.outPut(TAG,"pangolin onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG,"pangolin onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting on idle lets the next download run log its first active
                        // callback again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress callbacks repeat during a download; the flag limits the log
                        // line to the first one in each run.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG,"pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onDownloadFinished");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onInstalled");
                    }
                });
            }
        });
    }

    /**
     * 腾讯视频广告加载
     */
    public void loadRewardVideoTencent(Activity activity) {
        // The ad is kept in a field because onVideoCached calls showAD on it. The field is
        // assigned when the constructor returns, before loadAD starts the request, so the callback
        // finds it set.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_REWARD_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.outPut(TAG,"tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG,"tencent onVideoCached");
                // The video is shown as soon as it is cached, with no user action in between.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG, "tencent onADExpose");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG,"tencent onReward");
            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG,"tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG,"tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.outPut(TAG,"tencent onADClose");
                // Closing the ad ends the host Activity; onReward only logs, so no reward is
                // granted here either.
                activity.finish();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG,"tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                // Errors finish the Activity, as in the Pangolin path's onError, after logging the
                // SDK's code and message.
                activity.finish();
            }
        });
        rewardVideoAD.loadAD();
    }
}
