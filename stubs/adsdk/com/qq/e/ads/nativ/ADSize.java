/* Stand-in for the Tencent GDT (com.qq.e) ad SDK: no ads are served; every load answers no-fill. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
