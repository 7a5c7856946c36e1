/*
 * Backs a ListView of local videos from a VideoInfo list, mixing item_video rows with item_ad rows
 * at the positions getItemViewType picks. Video rows show thumbnail, duration and size. A tap
 * records the video in LastLookDb and opens VideoPlayActivity at that position, and a long press
 * offers to collect it into VideoDb through ListViewDialog. Ad rows request an ad only when first
 * inflated. The constructor also hands the list to ListCache, and getView passes each row to
 * setVideoBody through the shared videoHolder field.
 */
package com.belvora.ghtyhyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvora.ghtyhyj.LastLookDb;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.VideoDb;
import com.belvora.ghtyhyj.activity.VideoPlayActivity;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.helper.InformationLeftFlowHelper;
import com.belvora.ghtyhyj.ad.util.Tool;
import com.belvora.ghtyhyj.dialog.ListViewDialog;
import com.belvora.ghtyhyj.entity.VideoInfo;
import com.belvora.ghtyhyj.entity.VideoShelf;
import com.belvora.ghtyhyj.util.ListCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {


    private static final String TAG = "VideoAdapter";
    private final Context context;
    private final TTAdNative mTTAdNative;
    private LayoutInflater mInflater;
    private List<VideoInfo> mVideoInfos;
    /**
     * Fetched again on each getView and used by the click handlers from setVideoBody; they are
     * null until the first getView.
     */
    private LastLookDb mLastLookDb;
    private VideoDb mVideoDb;
    Activity activity;

    /**
     * Type ids must stay within 0 to getViewTypeCount() - 1, because ListView indexes its recycle
     * pools by them.
     */
    private static final int item_video = 0;
    private static final int item_ad = 1;

    /**
     * Two recycle pools keep a recycled ad row from being handed to a video position, and the
     * other way round.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // Ad rows sit at position 1 and at every later multiple of 4
    @Override
    public int getItemViewType(int position) {
        // Gives positions 1, 4, 8, 12 and so on to ads. Those positions take up data items, which
        // VideoListActivity fills with its filler entries.
        if(position == 0 ) return item_video;
        if(position == 1) return item_ad;
        if(position % 4 == 0 && position > 1) return item_ad;
        return item_video;
    }

    /**
     * Keeps the list by reference and also registers it with ListCache; a null list fails at the
     * first getCount.
     */
    public VideoAdapter(Context context, List<VideoInfo> videoInfos) {
        this.mVideoInfos = videoInfos;
        this.context = context;
        ListCache.setmVideoList(mVideoInfos);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Logs on every call, and ListView calls this often.
        Log.e("debug",mVideoInfos.size()+"qqq");
        return mVideoInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, and it counts ad positions as well.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mVideoInfos.get(position);
    }

    /**
     * Shared across getView calls: each call assigns the holder for the row it binds, and
     * setVideoBody reads videoHolder, so it must be assigned before setVideoBody runs.
     */
    VideoHolder videoHolder;
    AdHolder adHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Looked up on each bind so the click handlers created in setVideoBody can use them.
        mVideoDb = VideoDb.getInstance(context);
        mLastLookDb = LastLookDb.getInstance(context);
        int type = getItemViewType(position);
        // A recycled view always matches the row type, because getViewTypeCount keeps separate
        // pools per type.
        if (convertView == null) {
            switch (type) {
                case item_video:
                    Log.e("debug", "  item_video1: +" + position);
                    convertView = mInflater.inflate(R.layout.item_video, parent, false);
                    videoHolder = new VideoHolder();
                    videoHolder.ivData = convertView.findViewById(R.id.iv_data);
                    videoHolder.tvSize = convertView.findViewById(R.id.tv_size);
                    videoHolder.tvTime = convertView.findViewById(R.id.tv_time);
                    videoHolder.tvArtist = convertView.findViewById(R.id.tv_artist);
                    videoHolder.adLayout = convertView.findViewById(R.id.rl_ad_layout);
                    videoHolder.mVideoLayout=convertView.findViewById(R.id.ll_video);
                    convertView.setTag(videoHolder);
                    setVideoBody(position);
                    break;
                case item_ad:
                    Log.e("debug", "  item_ad1: +" + position);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false);
                    adHolder = new AdHolder();
                    adHolder.adLayout = convertView.findViewById(R.id.rl_ad_layout);
                    convertView.setTag(adHolder);
                    // The ad is requested only when the ad row is first inflated; a recycled ad
                    // row keeps whatever it already shows.
                    List<LinearLayout> adLayouts = new ArrayList<>();
                    adLayouts.add(adHolder.adLayout);

                    InformationLeftFlowHelper.create(context)
                            .showInfoLeftAd(adLayouts, activity);

                    break;
            }
        } else {
            switch (type) {
                case item_video:
                    Log.e("debug", "  item_video2: +" + position);
                    videoHolder = (VideoHolder) convertView.getTag();
                    setVideoBody(position);
                    break;
                case item_ad:
                    Log.e("debug", "  item_ad2: +" + position);
                    adHolder = (AdHolder) convertView.getTag();
                    break;
            }

        }

        return convertView;
    }

    /**
     * Fills the shared videoHolder from the item at position. The listeners capture position, so
     * ad positions are counted in the pos value passed to VideoPlayActivity.
     */
    private void setVideoBody(final int position) {
        VideoInfo videoInfo = (VideoInfo) getItem(position);
        setToImg(videoInfo.getPath(), videoHolder.ivData);
        videoHolder.tvTime.setText("时长：" + Tool.generateTime(videoInfo.getDuration()));
        videoHolder.tvArtist.setText(videoInfo.getName());
        // Whole megabytes with the fraction dropped: 5,767,168 bytes is 5.5 MB and shows as 5 MB.
        videoHolder.tvSize.setText("大小：" + (int) (videoInfo.getSize()/1024/1024) + "MB");
        videoHolder.mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoInfo videoInfo = mVideoInfos.get(position);
                // The video is recorded in LastLookDb before the player starts, so the recent list
                // already holds it.
                mLastLookDb.insert(videoInfo);
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // VideoPlayActivity receives the adapter position under the key pos.
                intent.putExtra("pos",position);
                context.startActivity(intent);
            }
        });

        videoHolder.mVideoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ListViewDialog listViewDialog = new ListViewDialog(context);
                listViewDialog.setOnCollectListener(new ListViewDialog.OnCollectListener() {
                    @Override
                    public void onCollect() {
                        // On confirm the video is inserted into VideoDb, then the name of every
                        // stored VideoShelf is logged.
                        VideoInfo videoInfo = mVideoInfos.get(position);
                        mVideoDb.insert(videoInfo);
                        List<VideoShelf> videoShelves = mVideoDb.searAll();
                        for (int i = 0 ; i<videoShelves.size();i++){
                            Log.e("debug",videoShelves.get(i).getName());
                        }

                    }
                });
                listViewDialog.show();
                // Returning true consumes the long press so the tap listener does not also fire.
                return true;
            }
        });

    }

    /**
     * Loads a thumbnail only when the path names an existing file; a recycled row's old image is
     * cleared first.
     */
    private void setToImg(String path, ImageView imageView) {
        Glide.with(context).clear(imageView);
        if (TextUtils.isEmpty(path)) return;
        File image = new File(path);
        if(image == null) return;
        if (image.exists()) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }

    }


    /**
     * Child views of one video row, looked up once when it is inflated.
     */
    private final class VideoHolder {
        ImageView ivData;
        TextView tvSize;
        TextView tvTime;
        TextView tvArtist;
        FrameLayout adLayout;
        LinearLayout mVideoLayout;
    }

    /**
     * Holds only the container that the left-image ad is placed in.
     */
    private final class AdHolder {
        LinearLayout adLayout;
    }
}
