/* Stand-in for the Pangolin (com.bytedance) ad SDK: no ads are served; every load answers no-fill. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
