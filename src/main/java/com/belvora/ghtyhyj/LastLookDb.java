package com.belvora.ghtyhyj;

import android.content.Context;

/**
 * The watch history: the videos played from the local list, stored like the saved videos.
 */
public class LastLookDb extends VideoDb {

    private static LastLookDb instance;

    public LastLookDb(Context context) {
        super(context, "last_look.db");
    }

    public static synchronized LastLookDb getInstance(Context context) {
        if (instance == null) {
            instance = new LastLookDb(context);
        }
        return instance;
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
