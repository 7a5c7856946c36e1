/*
 * Lists the device's videos from the MediaStore in a ListView. onCreate first finds the views,
 * then queries every external video into mVideoList, inserting filler entries at fixed positions,
 * and finally wraps the list in VideoAdapter. The back arrow uses this activity as its click
 * listener and closes the screen.
 */
package com.belvora.ghtyhyj.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.ad.util.Logger;
import com.belvora.ghtyhyj.adapter.VideoAdapter;
import com.belvora.ghtyhyj.entity.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = VideoListActivity.class.getSimpleName();
    private TextView mTvHint;
    private ListView mListView;
    private VideoAdapter videoAdapter;
    /**
     * Holds real rows and filler entries mixed together; these indices are exactly what the
     * adapter sees.
     */
    private List<VideoInfo> mVideoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        initView();
        initData();
        // initListView must come last: it needs the views from initView and the list filled by
        // initData.
        initListView();
    }

    private void initListView() {
        videoAdapter = new VideoAdapter(this, mVideoList);
        Logger.outPut("debug", "mListView:" + mVideoList.size());
        mListView.setAdapter(videoAdapter);
        // The hint is hidden once the adapter is set, whether or not the list has any rows.
        mTvHint.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        getVideos();
    }

    private void initView() {
        ImageView mBack = findViewById(R.id.toolBar_onBack);
        mBack.setImageResource(R.mipmap.on_back_black);
        mBack.setOnClickListener(this);
        TextView mTitle = findViewById(R.id.toolBar_title);
        mTitle.setText("视频播放列表");
        mTvHint = findViewById(R.id.tv_hint);
        mListView = findViewById(R.id.listView);

    }

    /**
     * The projection asks for many columns, but getVideos reads only id, path, size, title and
     * duration.
     */
    private static final String[] sLocalVideoColumns = {
            MediaStore.Video.VideoColumns._ID, //视频编号
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.ARTIST,
            MediaStore.Video.VideoColumns.ALBUM,
            MediaStore.Video.VideoColumns.RESOLUTION,
            MediaStore.Video.VideoColumns.DESCRIPTION,
            MediaStore.Video.VideoColumns.IS_PRIVATE,
            MediaStore.Video.VideoColumns.TAGS,
            MediaStore.Video.VideoColumns.CATEGORY,
            MediaStore.Video.VideoColumns.LANGUAGE,
            MediaStore.Video.VideoColumns.LATITUDE,
            MediaStore.Video.VideoColumns.LONGITUDE,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.MINI_THUMB_MAGIC,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.BOOKMARK
    };

    private void getVideos() {
        ContentResolver resolver = getContentResolver();
        // No selection, arguments or sort order are given, so every external video row comes back
        // in the provider's default order. The query runs synchronously inside onCreate.
        final Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                sLocalVideoColumns, null, null, null);
        // A null cursor or an empty result adds nothing, leaving the list empty.
        if(cursor != null && cursor.moveToFirst()) {
            do {
                //实例化对象
                VideoInfo localVideoInfo = new VideoInfo();
                //获取列头索引
                int id_index = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                // The column indices are looked up on every row; they stay the same each time
                // because the projection is fixed.
                int path_index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
                int size_index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE);
                int name_index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                int dura_index = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);

                int id = cursor.getInt(id_index);
                String path = cursor.getString(path_index);
                long size = cursor.getLong(size_index);
                String name = cursor.getString(name_index);
                long duration = cursor.getLong(dura_index);
                // The check runs before each real row is added. Filler entries land where
                // VideoAdapter shows its ad rows: index 1 and every later multiple of 4. For
                // example, the second row arrives when the size is 1, so a filler takes index 1
                // and the row takes index 2.
                if (mVideoList.size() == 1 || (mVideoList.size() > 1 && mVideoList.size() % 4 == 0)){
                    // placeholder entry at fixed positions, kept separate from the real video
                    VideoInfo placeholderInfo = new VideoInfo();
                    // The filler's fields are fixed constants, not values taken from the cursor.
                    placeholderInfo.setId(111);
                    placeholderInfo.setPath("1");
                    placeholderInfo.setName("1");
                    placeholderInfo.setSize(111);
                    placeholderInfo.setDuration(111);
                    // Continuing the count: when the fourth real row arrives, the list is real,
                    // filler, real, real, so its size is 4. A filler goes to index 4 and that row
                    // to index 5. No filler is added after the last row.
                    mVideoList.add(placeholderInfo);
                    Logger.outPut("debug", mVideoList.size()+"ss");
                }
                localVideoInfo.setId(id);
                localVideoInfo.setPath(path);
                localVideoInfo.setName(name);
                localVideoInfo.setSize(size);
                localVideoInfo.setDuration(duration);
                mVideoList.add(localVideoInfo);
                // Each real row is appended after any filler added for its slot.
                Logger.outPut("debug", mVideoList.size()+"zz");
            } while (cursor.moveToNext());
        }
        // The cursor is closed after the last row has been read, or at once when it has none.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow has this activity set as its click listener.
        switch (v.getId()) {
            case R.id.toolBar_onBack: {
                finish();
                break;
            }
        }
    }
}
