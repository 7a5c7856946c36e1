/*
 * Keeps videos in one SQLite table behind a single helper per process. insert writes a row and
 * delete removes one by path. searAll reads every row back as VideoShelf objects in _id order. The
 * protected constructor lets a subclass keep this schema and these methods in a database file of
 * its own.
 */
package com.belvora.ghtyhyj;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belvora.ghtyhyj.entity.VideoInfo;
import com.belvora.ghtyhyj.entity.VideoShelf;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved videos. A video is stored once by its path; saving it again replaces the row.
 */
public class VideoDb extends SQLiteOpenHelper {

    /**
     * Shared with subclasses so that their own statements run against the same table and columns.
     */
    protected static final String TABLE = "video";

    private static VideoDb instance;

    public VideoDb(Context context) {
        this(context, "video.db");
    }

    protected VideoDb(Context context, String dbName) {
        // The application context is passed, so a helper held in a static field never holds on to
        // an activity. Version 1 means onCreate builds the table when the file is first opened.
        super(context.getApplicationContext(), dbName, null, 1);
    }

    /**
     * Synchronized lazy creation gives one helper per process; the context of any later call is
     * ignored.
     */
    public static synchronized VideoDb getInstance(Context context) {
        if (instance == null) {
            instance = new VideoDb(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, path TEXT UNIQUE, size INTEGER, duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(VideoInfo videoInfo) {
        ContentValues values = new ContentValues();
        values.put("name", videoInfo.getName());
        values.put("path", videoInfo.getPath());
        values.put("size", videoInfo.getSize());
        values.put("duration", videoInfo.getDuration());
        // Because path is UNIQUE, CONFLICT_REPLACE deletes the row with the same path and inserts
        // a new one. The video then gets a fresh, larger AUTOINCREMENT _id and moves to the end of
        // searAll's order.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every stored video, in the order they were stored.
     */
    public List<VideoShelf> searAll() {
        List<VideoShelf> shelves = new ArrayList<>();
        // The columns are requested in a fixed order, so indices 0 to 3 below are name, path, size
        // and duration. Try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name", "path", "size", "duration"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                shelves.add(new VideoShelf(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3)));
            }
        }
        return shelves;
    }

    public void delete(VideoShelf videoShelf) {
        // Matches on path, the same key the UNIQUE column uses, so the shelf's other values play
        // no part.
        getWritableDatabase().delete(TABLE, "path = ?", new String[]{videoShelf.getPath()});
    }
}
