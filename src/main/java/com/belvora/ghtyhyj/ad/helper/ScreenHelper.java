/*
 * Shows interstitial ads from Pangolin or Tencent; the caller picks the network by calling one of
 * the two show methods. Each request shows its ad from the load callbacks with no further call:
 * Pangolin renders the express ad and then shows it over the activity, and Tencent shows the ad as
 * soon as it is received. The latest ad of each network stays in a field, and one shared instance
 * keeps the Pangolin ad native made from the first context.
 */
package com.belvora.ghtyhyj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.util.Constants;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.util.ScreenUtils;

import java.util.List;

/**
 * 插屏广告: requests an interstitial from either network and shows it as soon as it arrives.
 */
public class ScreenHelper {

    private static ScreenHelper instance;

    private String TAG = "ScreenHelper";

    private final Context context;

    /**
     * Created once in the constructor; every Pangolin request goes through it.
     */
    private final TTAdNative mTTAdNative;

    /**
     * The latest Pangolin interstitial; onRenderSuccess reads it to show the ad.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * The current Tencent interstitial, closed and destroyed by the next showTencentScreen.
     */
    private UnifiedInterstitialAD iad;

    public ScreenHelper(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * Only the first caller's context is kept.
     */
    public static ScreenHelper create(Context context) {
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner one stops a second instance from being built.
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new ScreenHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 穿山甲插屏: four fifths of the screen wide, two fifths of that high.
     */
    public void showPangolinScreen(final Activity activity) {
        // Integer division runs before the multiplication. For example, a width of 1080 gives
        // 1080/5*4 = 864, and the height below is 864/5*2 = 344 rather than 345.6.
        int expressViewWidth = ScreenUtils.getScreenWidth(context) / 5 * 4;
        // The accepted image size asks for a square as wide as the view.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth / 5 * 2)
                .setImageAcceptedSize(expressViewWidth, expressViewWidth)
                .build();
        // Errors are only logged, so a failed request shows nothing.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad there is nothing to show, and mTTAd keeps its previous value.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The listener is set before render, because the interstitial is shown only from
                // onRenderSuccess.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Logger.outPut(TAG, "pangolin onAdDismiss");
                    }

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
                    public void onRenderSuccess(View view, float width, float height) {
                        // Shown over the activity that was passed in when the request started.
                        mTTAd.showInteractionExpressAd(activity);
                    }
                });
                mTTAd.render();
            }
        });
    }

    /**
     * 腾讯插屏: an earlier interstitial is closed before the new one is requested.
     */
    public void showTencentScreen(Activity activity) {
        // Closing and destroying the old ad first keeps at most one Tencent interstitial held at a
        // time.
        if (iad != null) {
            iad.close();
            iad.destroy();
        }
        // Built on the activity rather than the helper's context, because the interstitial appears
        // over that activity.
        iad = new UnifiedInterstitialAD(activity, "YOUR_TENCENT_APP_ID", Constants.TENCENT_SCREEN_ID,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // Shows the ad as soon as it arrives, without waiting for onVideoCached.
                        iad.show();
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        Logger.outPut(TAG, "tencent onNoAD : code = " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADClicked() {
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClosed() {
                        Logger.outPut(TAG, "tencent onADClosed");
                    }
                });
        // Loading runs asynchronously; the ad is shown in onADReceive, or onNoAD logs the failure.
        iad.loadAD();
    }
}
