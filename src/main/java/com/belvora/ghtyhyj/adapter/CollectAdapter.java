/*
 * Backs a ListView of collected videos held as VideoShelf records, one item_collect row per
 * record. getView fills each row from the list and requests a left-image ad on every third row. A
 * tap opens CollectPlayActivity at that position, and a long press offers deletion through
 * CollectDialog. A delete removes the record from VideoDb only: the adapter's own list stays as it
 * is until the owner, told through OnUpdateListener, hands in a new one with setmVideoShelves.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.VideoDb;
import com.belvora.ghtyhyj.activity.CollectPlayActivity;
import com.belvora.ghtyhyj.ad.config.TTAdManagerHolder;
import com.belvora.ghtyhyj.ad.helper.InformationLeftFlowHelper;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.ad.util.Tool;
import com.belvora.ghtyhyj.dialog.CollectDialog;
import com.belvora.ghtyhyj.entity.VideoShelf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseAdapter {
    private static final String TAG = "VideoAdapter";
    private final Context context;
    private final TTAdNative mTTAdNative;
    private LayoutInflater mInflater;
    private List<VideoShelf> mVideoShelves;
    /**
     * Handed to every ad request in getView; no code in this class assigns it, so it is set, if at
     * all, from within the same package.
     */
    Activity activity;
    /**
     * Callback fired after a long-press delete has removed a record from VideoDb, so the owner can
     * reload the list and pass it back in.
     */
    public interface OnUpdateListener
    {
        public void onUpdateSuccess();
    }
    private OnUpdateListener listener;


    /**
     * Swaps the list that getCount, getItem and getView read; a null list throws at the size log,
     * and this method sends no change notification itself.
     */
    public void setmVideoShelves(List<VideoShelf> mVideoShelves) {
        this.mVideoShelves = mVideoShelves;
        Logger.outPut("debug",mVideoShelves.size()+"zz");
    }

    /**
     * The list is kept by reference, so later changes to it show up in getCount; a null list
     * throws at the size log. The ad manager is also asked for an ad-native instance and to
     * request permissions if necessary.
     */
    public CollectAdapter(Context context, List<VideoShelf> videoShelves) {
        this.mVideoShelves = videoShelves;
        Logger.outPut("debug",mVideoShelves.size()+"ss");
        this.context=context;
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
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mVideoShelves.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoHolder videoHolder;

        // Only a freshly inflated row runs findViewById; a recycled row reuses the holder kept as
        // its tag.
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
            // Bytes are divided down to whole megabytes with the fraction dropped: 5,767,168 bytes
            // gives 5632, then 5.5, and shows as 5 MB.
            videoHolder.tvSize.setText("大小：" + (int) (videoShelf.getSize()/1024/1024) + "MB");
        // Listeners are replaced on every bind, so a recycled row always carries the position it
        // now shows.
        videoHolder.mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,CollectPlayActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the launch succeed even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CollectPlayActivity reads the list index under the key pos1.
                intent.putExtra("pos1",position);
                context.startActivity(intent);
            }
        });

        videoHolder.mVideoLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CollectDialog collectDialog = new CollectDialog(context);
                collectDialog.SetOnDeleteListener(new CollectDialog.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        // The record is looked up only when the delete is confirmed, using the
                        // position captured at bind time.
                        VideoShelf vis = mVideoShelves.get(position);
                        VideoDb videoDb = VideoDb.getInstance(context);
                        videoDb.delete(vis);
                        // Only the database record has been removed; the listener lets the owner
                        // reload, and without one just an error is logged.
                        if(listener!=null)
                        {
                            listener.onUpdateSuccess();
                        }else {
                            Log.e("debug","listener=null-----");
                        }
                    }
                });
                collectDialog.show();
                // Returning true consumes the long press, so the tap listener does not fire as
                // well.
                return true;
            }
        });

        return convertView;
    }

    /**
     * Loads a thumbnail only for a non-empty path to an existing file; the image a recycled row
     * had is cleared first.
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
     * Caches a row's child views so that recycled rows skip the lookups.
     */
    private final class VideoHolder {
        ImageView ivData;
        TextView tvSize;
        TextView tvTime;
        TextView tvArtist;
        LinearLayout adLayout;
        LinearLayout mVideoLayout;
    }

    /**
     * Registers the single callback run after a delete; a later call replaces it, and null leaves
     * only the log line.
     */
    public void setListener(OnUpdateListener listener)
    {
        this.listener = listener;
    }
}
