/*
 * Backs a ListView of recently viewed videos held as VideoShelf records, using the same
 * item_collect row and ad placement as CollectAdapter. getView binds name, duration and size and
 * requests a left-image ad on every third row. A tap opens CollectPlayActivity with the tapped
 * position under pos1. There is no long-press action, and the list given to the constructor is the
 * only data source, since no setter replaces it.
 */
package com.belvora.ghtyhyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.activity.CollectPlayActivity;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.helper.InformationLeftFlowHelper;
import com.belvora.ghtyhyj.ad.util.Tool;
import com.belvora.ghtyhyj.entity.VideoShelf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LastLookAdapter extends BaseAdapter {
    private static final String TAG = "VideoAdapter";
    private final Context context;
    private final TTAdNative mTTAdNative;
    private LayoutInflater mInflater;
    private List<VideoShelf> mVideoShelves;
    /**
     * Passed to each ad request; no code in this class assigns it.
     */
    Activity activity;

    /**
     * Keeps the list by reference, so a null list fails on the first getCount. Also asks the ad
     * manager for an ad-native instance and any needed permissions.
     */
    public LastLookAdapter(Context context, List<VideoShelf> videoShelves) {
        this.mVideoShelves = videoShelves;
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mVideoShelves.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable if the list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mVideoShelves.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoHolder videoHolder;
        // Only a fresh row is inflated and looked up; recycled rows reuse the holder stored as the
        // view tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_collect, parent, false);
            videoHolder = new VideoHolder();
            videoHolder.ivData = convertView.findViewById(R.id.iv_data);
            videoHolder.tvSize = convertView.findViewById(R.id.tv_size);
            videoHolder.tvTime = convertView.findViewById(R.id.tv_time);
            videoHolder.tvArtist = convertView.findViewById(R.id.tv_artist);
            videoHolder.adLayout = convertView.findViewById(R.id.rl_ad_layout);
            videoHolder.mVideoLayout=convertView.findViewById(R.id.ll_video);
            convertView.setTag(videoHolder);
        } else {
            videoHolder = (VideoHolder) convertView.getTag();

        }
        // Ads are requested for positions 0, 3, 6 and so on; at other positions a recycled row's
        // ad layout is cleared.
        if(position % 3 == 0){
            List<LinearLayout> adLayouts = new ArrayList<>();
            adLayouts.add(videoHolder.adLayout);
            InformationLeftFlowHelper.create(context).showInfoLeftAd(adLayouts,activity);
        } else {
            videoHolder.adLayout.removeAllViews();
        }
        VideoShelf videoShelf = mVideoShelves.get(position);
        setToImg(videoShelf.getPath(), videoHolder.ivData);
        videoHolder.tvTime.setText("时长：" + Tool.generateTime(videoShelf.getDuration()));
        videoHolder.tvArtist.setText(videoShelf.getName());
        // Whole megabytes with the fraction dropped: 5,767,168 bytes is 5.5 MB and shows as 5 MB.
        videoHolder.tvSize.setText("大小：" + (int) (videoShelf.getSize()/1024/1024) + "MB");
        // Reattached on every bind so a recycled row opens the position it currently shows.
        videoHolder.mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectPlayActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pos1",position);
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Skips loading for an empty or missing path; a recycled row's previous thumbnail is cleared
     * first.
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
     * Child views of one row, looked up once when the row is inflated.
     */
    private final class VideoHolder {
        ImageView ivData;
        TextView tvSize;
        TextView tvTime;
        TextView tvArtist;
        LinearLayout adLayout;
        LinearLayout mVideoLayout;
    }
}
