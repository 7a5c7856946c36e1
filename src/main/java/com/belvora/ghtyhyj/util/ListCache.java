package com.belvora.ghtyhyj.util;

import com.belvora.ghtyhyj.entity.VideoInfo;
import com.belvora.ghtyhyj.entity.VideoShelf;

import java.util.List;

/**
 * The lists that the list screens hand to the players, which read them by the position in their
 * intent.
 */
public class ListCache {

    private static List<VideoInfo> mVideoList;
    private static List<VideoShelf> mVShelfList;

    public static List<VideoInfo> getmVideoList() {
        return mVideoList;
    }

    public static void setmVideoList(List<VideoInfo> videoList) {
        mVideoList = videoList;
    }

    public static List<VideoShelf> getmVShelfList() {
        return mVShelfList;
    }

    public static void setmVShelfList(List<VideoShelf> vShelfList) {
        mVShelfList = vShelfList;
    }
}
