/*
 * Loads one info-flow ad at a time into a caller's FrameLayout, switching between Pangolin and
 * Tencent on each call through a stored preference flag. showInfoAd picks the network. The
 * Pangolin path adds the view only after render succeeds; the Tencent path adds the view as soon
 * as it loads and then renders it. The latest ad of each network stays in a field so that destroy
 * can release it, and one shared instance serves all callers.
 */
package com.belvora.ghtyhyj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
 * 信息流广告: one info-flow ad into a FrameLayout, from either network in turn.
 */
public class InformationFlowHelper {

    private static InformationFlowHelper instance;

    private String TAG = "InformationFlowHelper";

    private final Context context;

    /**
     * Created once, from the first context; every Pangolin request goes through it.
     */
    private final TTAdNative mTTAdNative;

    /**
     * The latest Pangolin ad, kept so that destroy can release it.
     */
    private TTNativeExpressAd mExpressTTAd;

    /**
     * The latest Tencent view; a new load destroys the previous one before replacing it.
     */
    private NativeExpressADView mTencentADView;

    public InformationFlowHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // Lets the SDK ask for any permissions it still lacks.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /**
     * Only the first caller's context is kept, as in InformationLeftFlowHelper.
     */
    public static InformationFlowHelper create(Context context) {
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner one stops two threads from both building one.
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The stored value alternates the networks as in showInfoLeftAd: 0 (unset) or 3 gives
     * Pangolin and stores 1, and 1 gives Tencent and stores 3.
     *
     * @param width  ad width in dp
     * @param height ad height in dp, 0 for automatic
     */
    public void showInfoAd(FrameLayout layout, int width, int height, Activity activity) {
        // Any stored value other than 0 or 3 also takes the Tencent branch. Example on a fresh
        // install: 0 gives Pangolin, then 1 gives Tencent, then 3 gives Pangolin again.
        int shareValue = Tool.getShareValue("InfoFlow");
        if (shareValue == 0 || shareValue == 3) {
            // The flag is saved before the request, so the next call switches network whether or
            // not this ad loads.
            Tool.setShareValue("InfoFlow", 1);
            if (Constants.AD_JRTT_ON) {
                showPangolinInfoFlow(layout, width, height);
            }
        } else {
            Tool.setShareValue("InfoFlow", 3);
            showTencentInfoFlow(layout, width, height);
        }
    }

    /**
     * 穿山甲信息流广告: the view is added to the layout once it has rendered.
     */
    private void showPangolinInfoFlow(final FrameLayout layout, int width, int height) {
        // Requests a single ad, since only the first of the returned list is used. The image size
        // of 640 by 320 asks for a 2:1 creative.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .build();
        // Load errors are only logged, so after a failure the layout keeps whatever it showed
        // before.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list ends the request quietly and leaves the layout unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mExpressTTAd = ads.get(0);
                // The listener is set before render so that onRenderSuccess can hand over the
                // finished view.
                mExpressTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.outPut(TAG, "pangolin onRenderFail : code = " + code + " message = " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // Clearing first leaves only this ad in the container when showInfoAd is
                        // called again on it.
                        layout.removeAllViews();
                        layout.addView(view);
                    }
                });
                mExpressTTAd.render();
            }
        });
    }

    /**
     * 腾讯信息流广告
     */
    private void showTencentInfoFlow(final FrameLayout layout, int width, int height) {
        // Tencent expects AUTO_HEIGHT for a free height, so a caller's 0 is translated here. For
        // example, 360 by 0 becomes 360 by AUTO_HEIGHT.
        ADSize adSize = new ADSize(width, height == 0 ? ADSize.AUTO_HEIGHT : height);
        // A new NativeExpressAD is built on each call, on the helper's stored context rather than
        // the activity.
        NativeExpressAD adManager = new NativeExpressAD(context, adSize, "YOUR_TENCENT_APP_ID",
                "YOUR_TENCENT_INFO_FLOW_POS_ID", new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.outPut(TAG, "tencent onNoAD : code = " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // The earlier Tencent view is released before it is replaced, so only one
                        // is held.
                        if (mTencentADView != null) {
                            mTencentADView.destroy();
                        }
                        mTencentADView = list.get(0);
                        // Unlike the Pangolin path, the view is added to the layout before render
                        // is called.
                        layout.removeAllViews();
                        layout.addView(mTencentADView);
                        mTencentADView.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        Logger.outPut(TAG, "tencent onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        // Closing the ad empties the container, but mTencentADView stays set until
                        // destroy.
                        layout.removeAllViews();
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                    }
                });
        // Asks for one ad; the answer arrives in onADLoaded or onNoAD.
        adManager.loadAD(1);
    }

    /**
     * Releases the ads that were loaded.
     */
    public void destroy() {
        // Each field is set to null after destroy, so a second call does nothing.
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
        if (mTencentADView != null) {
            mTencentADView.destroy();
            mTencentADView = null;
        }
    }
}
