/* Stand-in for the Pangolin (com.bytedance) ad SDK: no ads are served; every load answers no-fill. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static final int NO_FILL_CODE = 20001;
    private static final String NO_FILL_MSG = "no ad fill (stand-in)";

    private static TTAdManager manager;

    public static TTAdManager init(Context context, TTAdConfig config) {
        manager = new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context ctx) {
                return new NoFillAdNative();
            }

            @Override
            public void requestPermissionIfNecessary(Context ctx) {
            }
        };
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /**
     * Every load here only posts onError with a fixed no-fill code to the main looper, where the
     * SDK requests an ad.
     */
    private static class NoFillAdNative implements TTAdNative {
        @Override
        public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }

        @Override
        public void loadInteractionExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }
}
