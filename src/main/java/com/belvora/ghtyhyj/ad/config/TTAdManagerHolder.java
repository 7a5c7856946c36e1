/*
 * Initialises the Pangolin SDK lazily, with the app id and the app's label as its name, and
 * returns its ad manager. The synchronized method and the flag make init run once per process, and
 * App.onCreate must already have stored the context.
 */
package com.belvora.ghtyhyj.ad.config;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belvora.ghtyhyj.ad.application.App;
import com.belvora.ghtyhyj.ad.util.Constants;

/**
 * Holds the Pangolin ad manager, set up once on first use.
 */
public class TTAdManagerHolder {

    /**
     * False until the first get call has run TTAdSdk.init.
     */
    private static boolean sInit;

    public static synchronized TTAdManager get() {
        if (!sInit) {
            TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                    .appId(Constants.JRTT_APP_ID)
                    .appName(App.getContext().getApplicationInfo().loadLabel(App.getContext().getPackageManager()).toString())
                    .build());
            sInit = true;
        }
        return TTAdSdk.getAdManager();
    }
}
