/*
 * Binds news items to item_news rows in a RecyclerView: title, author, three thumbnails loaded
 * with Glide, and on even positions an information-flow ad in the row's ad frame. A tap opens
 * NewsWebActivity with the item's url. Every bind also records the holder and its position in
 * lastHolder and type. A Handler uses these to redo the image and ad binding for that last row
 * when it receives message 1.
 */
package com.belvora.ghtyhyj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.activity.NewsWebActivity;
import com.belvora.ghtyhyj.ad.helper.InformationFlowHelper;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.ad.util.Tool;
import com.belvora.ghtyhyj.entity.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private List<News.ResultBean.Data> mNewsList;
    /**
     * Passed to each ad request; no code in this class assigns it.
     */
    private Activity activity;
    /**
     * Most recently bound holder and its position, read by mHandler; they follow binds, not what
     * is on screen.
     */
    private ViewHolder lastHolder;
    private int type;

    /**
     * The list is kept by reference; a null list throws at the size log.
     */
    public NewsAdapter(Context context, List<News.ResultBean.Data> mNewsList) {
        this.context = context;
        this.mNewsList = mNewsList;
        Logger.outPut("debug", mNewsList.size() + "zzzzzz");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        // Recorded before binding so that mHandler can later rebind this same row.
        lastHolder = holder;
        type = i;
        setGlide(holder, i);
        Logger.outPut("debug", "type="+type);
        holder.mNews_title.setText(mNewsList.get(i).getTitle());
        holder.mNews_author_name.setText(mNewsList.get(i).getAuthor_name());
        // The click looks up the url of item i at click time, not at bind time.
        holder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the video adapters, no new-task flag is set here, so context is expected
                // to be an Activity.
                Intent intent = new Intent(context, NewsWebActivity.class);
                intent.putExtra("url", mNewsList.get(i).getUrl());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Loads the three thumbnail urls of item i into the holder's image views and, for even i,
     * requests an ad. When all three urls are non-null, each image view first gets fixed 350 by
     * 350 pixel layout params with margins 1, 1, 2, 1 (left, top, right, bottom). Otherwise the
     * views keep their current params.
     */
    public void setGlide(@NonNull ViewHolder holder, final int i) {
        if (mNewsList.get(i).getThumbnail_pic_s() != null &&
                mNewsList.get(i).getThumbnail_pic_s02() != null &&
                mNewsList.get(i).getThumbnail_pic_s03() != null) {
            LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(350, 350);
            LayoutParams.setMargins(1, 1, 2, 1);
            holder.mNews_iv1.setLayoutParams(LayoutParams);

            LinearLayout.LayoutParams LayoutParams2 = new LinearLayout.LayoutParams(350, 350);
            LayoutParams2.setMargins(1, 1, 2, 1);
            holder.mNews_iv2.setLayoutParams(LayoutParams2);

            LinearLayout.LayoutParams LayoutParams3 = new LinearLayout.LayoutParams(350, 350);
            LayoutParams3.setMargins(1, 1, 2, 1);
            holder.mNews_iv3.setLayoutParams(LayoutParams3);

            // Disk and memory caches are both bypassed, so every bind fetches the thumbnails
            // again.
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv1);
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s02())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv2);
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s03())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv3);
        } else {
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv1);
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s02())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv2);
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s03())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(holder.mNews_iv3);
        }

        // Position 0 and every other even position get an ad: 0, 2 and 4 request one, while 1, 3
        // and 5 do not. The width passed is the screen width in pixels run through Tool.px2dip.
        if (i == 0) {
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0,activity);
        } else if (i % 2 == 0) {
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)), 0,activity);
        }
    }

    @Override
    public int getItemCount() {
        // One row per news item; ads live inside rows and add no positions.
        return mNewsList.size();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the adapter. No code in this class posts to it.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 rebinds images and ad for the last bound row; lastHolder is null until the
            // first bind.
            if (msg.what == 1) {
                setGlide(lastHolder, type);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the child views looked up once for each inflated item_news row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mNews_title;
        private TextView mNews_author_name;
        private ImageView mNews_iv1;
        private ImageView mNews_iv2;
        private ImageView mNews_iv3;
        private LinearLayout mLl_news;
        private FrameLayout mADLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mNews_title = itemView.findViewById(R.id.tv_news_title);
            mNews_author_name = itemView.findViewById(R.id.tv_author_name);
            mNews_iv1 = itemView.findViewById(R.id.iv_news_1);
            mNews_iv2 = itemView.findViewById(R.id.iv_news_2);
            mNews_iv3 = itemView.findViewById(R.id.iv_news_3);
            mLl_news = itemView.findViewById(R.id.ll_news);
            mADLayout = itemView.findViewById(R.id.frame_ad);
        }

    }
}
