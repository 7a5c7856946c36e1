/*
 * Shows the saved videos read from VideoDb in a ListView, with a hint label shown when there are
 * none. onCreate must bind views before loading data, because initData switches the hint view, and
 * must load data before the adapter is built. The loaded list is also put in ListCache, where
 * CollectPlayActivity reads it by index. The adapter's update callback reloads every row from the
 * database and refreshes the list and the hint.
 */
package com.belvora.ghtyhyj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.VideoDb;
import com.belvora.ghtyhyj.adapter.CollectAdapter;
import com.belvora.ghtyhyj.entity.VideoShelf;
import com.belvora.ghtyhyj.util.ListCache;

import java.util.List;

public class CollectActivity extends AppCompatActivity {
    private TextView mTvHint;
    private ListView mListView;
    private CollectAdapter collectAdapter;
    /**
     * Rows read in initData; the same list object is handed to both ListCache and the adapter.
     */
    private List<VideoShelf> mVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initView();
        initData();
        initAdapter();
    }

    private void initAdapter() {
        ListCache.setmVShelfList(mVideos);
        collectAdapter = new CollectAdapter(this,mVideos);
        mListView.setAdapter(collectAdapter);
        collectAdapter.setListener(new CollectAdapter.OnUpdateListener() {
            @Override
            public void onUpdateSuccess() {
                Log.e("debug","onUpdateSuccess-------------");
                // Re-reads every row after the adapter reports a change; the adapter and ListCache
                // both receive the new list, so the player's index matches the rows shown.
                List<VideoShelf> shelfList = new VideoDb(CollectActivity.this).searAll();
                ListCache.setmVShelfList(shelfList);
                mTvHint.setVisibility(shelfList.size() != 0 ? View.INVISIBLE : View.VISIBLE);
                collectAdapter.setmVideoShelves(shelfList);
                collectAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mVideos = VideoDb.getInstance(this).searAll();
        if(mVideos.size()!=0){
            Log.e("debug","mVideos Size:"+mVideos.size());
            mTvHint.setVisibility(View.INVISIBLE);
        }else{
            mTvHint.setVisibility(View.VISIBLE);
        }
    }

    public void initView(){
        ImageView ivBack = findViewById(R.id.toolBar_onBack);
        ivBack.setImageResource(R.mipmap.on_back_black);
        TextView title = findViewById(R.id.toolBar_title);
        mListView = findViewById(R.id.collect_listView);
        mTvHint = findViewById(R.id.tv_hint);
        title.setText("收藏列表");
        ivBack.setOnClickListener(v -> finish());
    }
}
