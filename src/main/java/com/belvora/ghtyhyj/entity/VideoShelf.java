/*
 * An immutable row read back from a video table. VideoDb.searAll builds one per row from name,
 * path, size and duration, and VideoDb.delete uses only the path.
 */
package com.belvora.ghtyhyj.entity;

/**
 * A video stored in VideoDb or LastLookDb.
 */
public class VideoShelf {
    /**
     * The fields are final and set once in the constructor, so a shelf never changes after it is
     * read.
     */
    private final String name;
    private final String path;
    private final long size;
    private final long duration;

    public VideoShelf(String name, String path, long size, long duration) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }
}
