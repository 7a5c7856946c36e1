/*
 * Fills the first of a list of LinearLayout slots with one native express feed ad, taken either
 * from the com.bytedance ad SDK (showPangolinLeftInfoFlow) or from the com.qq.e ad SDK
 * (showTencentInfoLeftFlow). showInfoLeftAd picks the source by reading and rewriting the stored
 * "InfoLeft" value through Tool, so successive calls switch between the two. Both loaders ask for
 * as many ads as there are layouts and drop the result unless exactly that many arrive. They then
 * place only the first ad, in layoutList.get(0). Pangolin ads render asynchronously:
 * bindAdListener adds the view when rendering succeeds, and bindDislike removes and hides it when
 * the user dismisses it.
 */
package com.belvora.ghtyhyj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.util.Constants;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.ad.util.Tool;

import java.util.List;

/**
 * 资讯类的信息流
 */
public class InformationLeftFlowHelper {

    /**
     * Shared instance built by the first create call; later calls return it unchanged and ignore
     * their Context argument.
     */
    private static InformationLeftFlowHelper instance;

    private String TAG = "InformationLeftFlowHelper";

    /**
     * The Context from the first create call. It is used for the screen width, the dp conversion,
     * SDK setup and the Tencent ad request for as long as the instance lives.
     */
    private final Context context;

    /**
     * 穿山甲广告请求
     */
    private final TTAdNative mTTAdNative;

    /**
     * Holds the first ad of the last Pangolin load whose result count matched the layout count;
     * each such load replaces it.
     */
    private TTNativeExpressAd mExpressTTAd1;
    /**
     * Set to true by the first onDownloadActive callback of a download-type ad; nothing in this
     * class clears it again.
     */
    private boolean mExpressHasShowDownloadActive = false;
    private TTNativeExpressAd mExpressTTAd2;

    /**
     * Builds the SDK's native ad loader once per instance and asks the SDK manager to request any
     * permissions it needs, so each later Pangolin load reuses the same loader.
     */
    public InformationLeftFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Double-checked lazy creation: the synchronized block stops two threads that both see null
     * from each building an instance.
     */
    public static InformationLeftFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationLeftFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationLeftFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲信息流广告
     */
    public void showPangolinLeftInfoFlow(final List<LinearLayout> layoutList, final Activity activity) {
        // The screen width from Tool is passed through Tool.px2dip and used as the accepted
        // express view width; 0 is passed as the height, so only the width is fixed.
        int w = Tool.getScreenWidth(context);
        float expressViewWidth = Tool.px2dip(context, w);
        final LinearLayout mAdLayout1 = layoutList.get(0);
        // Clearing the first slot before the request removes any earlier ad, even if this load
        // then fails or returns the wrong number of ads.
        mAdLayout1.removeAllViews();
        // One ad is requested per layout in the list, so 2 layouts ask for 2 ads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_LEFT_ID)
                .setSupportDeepLink(true)
                .setAdCount(layoutList.size())
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Logger.outPut(TAG, "onError ： ads = " + ads.size());
                // Nothing is shown unless the count matches the number of layouts: with 2 layouts,
                // a result of 1 or 3 ads leaves the cleared slot empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (ads.size() != layoutList.size()) {
                    return;
                }
                // Only the first ad is used, in the first layout; any other ads in the list are
                // never rendered. bindAdListener runs before render() so that the render-success
                // callback reaches the listener that inserts the view.
                mExpressTTAd1 = ads.get(0);
                bindAdListener(mExpressTTAd1, mAdLayout1, activity);
                mExpressTTAd1.render();
            }
        });
    }

    /**
     * 绑定广告监听事件
     */
    private void bindAdListener(TTNativeExpressAd ad, final LinearLayout mAdLayout, Activity activity) {
        // Links the ad to its layout. The view is added only when rendering succeeds, so a failed
        // render leaves the slot as the caller cleared it. Click and show events are only logged.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");
                // Removing children first keeps at most one ad view in the slot, even if this
                // callback runs more than once for the same layout.
                mAdLayout.removeAllViews();
                mAdLayout.addView(view);
                mAdLayout.setVisibility(View.VISIBLE);
            }
        });
        // The dislike callback is set for every ad, whatever its interaction type.
        bindDislike(ad, false, activity, mAdLayout);
        // Download listeners are attached only to download-type ads; every other interaction type
        // returns here with just the interaction and dislike callbacks set.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Download progress callbacks repeat, so the flag records only the first active
                // callback; the other download states are ignored.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢回调，选择后移除并隐藏广告布局
     *
     * @param customStyle 是否自定义样式（未使用）
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle, Activity activity, final LinearLayout mAdLayout) {
        // Choosing a dislike reason sets the slot to GONE, so it no longer takes up space in the
        // parent; cancelling the dialog leaves the ad where it is.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mAdLayout.removeAllViews();
                mAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 腾讯信息流广告加载
     * @param mLayoutList 布局
     */
    public void showTencentInfoLeftFlow(final List<LinearLayout> mLayoutList) {
        // Asks for a full-width, auto-height ad. The listener below places the result; the request
        // itself starts only at loadAD at the end of this method.
        NativeExpressAD adManager = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_INFO_FLOW_POS_ID", new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        Log.e(TAG, "tencent onADLoaded = " + list.size());
                        // As on the Pangolin path, the result is ignored unless it holds exactly
                        // one view per layout; on a mismatch the slot keeps whatever it already
                        // had.
                        if (list == null || list.size() != mLayoutList.size()) {
                            return;
                        }
                        LinearLayout mAdLayout = mLayoutList.get(0);
                        // The slot is made transparent and visible and then cleared before the
                        // first view is rendered and added; any other views in the list are not
                        // used.
                        mAdLayout.setBackgroundColor(Color.TRANSPARENT);
                        mAdLayout.setVisibility(View.VISIBLE);
                        NativeExpressADView ad = list.get(0);
                        mAdLayout.removeAllViews();
                        ad.render();
                        mAdLayout.addView(ad);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADExposure");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClicked");
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADClosed");
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                        Log.e(TAG, "tencent onADCloseOverlay");
                    }
                });
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS) // 任何网络环境下都自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Requests one ad per layout, which matches the size check in onADLoaded.
        adManager.loadAD(mLayoutList.size());
    }

    public void showInfoLeftAd(List<LinearLayout> layoutList, Activity activity){
        switch (2){
            case 1:
                showTencentInfoLeftFlow(layoutList);
                break;
            case 2:
                // Alternates sources through the stored "InfoLeft" value. A value of 0 or 3 stores
                // 1 and loads Pangolin; any other value stores 3 and loads Tencent. Traced from 0:
                // 0 stores 1 (Pangolin), then 1 stores 3 (Tencent), then 3 stores 1 (Pangolin)
                // again.
                int shareValue = Tool.getShareValue("InfoLeft");
                if (shareValue == 0 || shareValue == 3){
                    shareValue = 1;
                    Tool.setShareValue("InfoLeft", shareValue);
                    // The value is stored as 1 even when AD_JRTT_ON is false. That call then shows
                    // no ad, and the next call goes to Tencent.
                    if (Constants.AD_JRTT_ON) {
                        showPangolinLeftInfoFlow(layoutList, activity);
                    }
                } else {
                    shareValue = 3;
                    Tool.setShareValue("InfoLeft", shareValue);
                    showTencentInfoLeftFlow(layoutList);
                }
                break;
            case 3:
                //穿山甲开关为真时使用穿山甲的，否则改用腾讯的
                if (Constants.AD_JRTT_ON) {
                    showPangolinLeftInfoFlow(layoutList, activity);
                }else{
                    shareValue = 3;
                    Tool.setShareValue("InfoLeft", shareValue);
                    showTencentInfoLeftFlow(layoutList);
                }
        }
    }

}
