package com.belvora.ghtyhyj.ad.util;

/**
 * Ad switches and ad ids. The ids are placeholders until the app is registered with the ad
 * networks.
 */
public class Constants {

    /**
     * While true, the Pangolin (JRTT) network takes its turns; while false only Tencent ads show.
     */
    public static final boolean AD_JRTT_ON = true;

    public static final String JRTT_APP_ID = "YOUR_JRTT_APP_ID";
    public static final String JRTT_INFO_FLOW_ID = "YOUR_JRTT_INFO_FLOW_ID";
    public static final String JRTT_INFO_FLOW_LEFT_ID = "YOUR_JRTT_INFO_FLOW_LEFT_ID";
    public static final String JRTT_VIDEO_ID = "YOUR_JRTT_VIDEO_ID";
    public static final String PANGOLIN_SCREEN_ID = "YOUR_PANGOLIN_SCREEN_ID";
    public static final String TENCENT_SCREEN_ID = "YOUR_TENCENT_SCREEN_POS_ID";
}
