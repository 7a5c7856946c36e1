/*
 * Shows the browsing history by loading rows from LastLookDb into a ListView through
 * LastLookAdapter, and hands the same list to ListCache. A delete-all icon opens a confirm dialog.
 * Its callback wipes the table and reloads the list.
 */
package com.belvora.ghtyhyj.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvora.ghtyhyj.LastLookDb;
import com.belvora.ghtyhyj.R;
import com.belvora.ghtyhyj.adapter.LastLookAdapter;
import com.belvora.ghtyhyj.dialog.DeleteAllDialog;
import com.belvora.ghtyhyj.entity.VideoShelf;
import com.belvora.ghtyhyj.util.ListCache;

import java.util.List;

public class LastLookActivity extends AppCompatActivity {
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_look);
        mListView = findViewById(R.id.collect_listView);
        initView();
        // Loading and display happen only in onCreate, so the list reflects the table as it was
        // when the activity was created.
        LastLookDb db = LastLookDb.getInstance(this);
        List<VideoShelf> infoList = db.searAll();
        LastLookAdapter adapter = new LastLookAdapter(this, infoList);
        mListView.setAdapter(adapter);
        // ListCache is set only here, from the list the first adapter shows.
        ListCache.setmVShelfList(infoList);
    }

    public void initView() {
        final ImageView mBack;
        final ImageView mDeleteAll;
        TextView mTitle;
        mBack = findViewById(R.id.toolBar_onBack);
        mBack.setImageResource(R.mipmap.on_back_black);
        mDeleteAll = findViewById(R.id.deleteAll);
        mDeleteAll.setImageResource(R.drawable.icon_deleteall);
        mTitle = findViewById(R.id.toolBar_title);
        mTitle.setText("浏览历史");
        mBack.setOnClickListener((v) -> {
            finish();
        });
        mDeleteAll.setOnClickListener((v) -> {
            DeleteAllDialog dialog = new DeleteAllDialog(this);
            dialog.show();
            // The listener is attached after show() and runs when the dialog reports a delete-all.
            // After deleting, the table is read again and a fresh adapter replaces the old one, so
            // the list shows whatever rows remain.
            dialog.SetOnDeleteAllListener(() -> {
                LastLookDb.getInstance(this).deleteAll();
                LastLookDb db = new LastLookDb(this);
                List<VideoShelf> shelves = db.searAll();
                LastLookAdapter Ladapter = new LastLookAdapter(this, shelves);
                Ladapter.notifyDataSetChanged();
                mListView.setAdapter(Ladapter);
            });
        });
    }
}
