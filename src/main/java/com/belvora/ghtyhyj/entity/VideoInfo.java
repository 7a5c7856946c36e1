/*
 * A mutable holder for one device video, filled field by field through setters. VideoDb.insert
 * copies its name, path, size and duration into a row and leaves the id out.
 */
package com.belvora.ghtyhyj.entity;

/**
 * A video on the device, as read from MediaStore.
 */
public class VideoInfo {
    /**
     * Never written by VideoDb, which assigns its own _id to each row.
     */
    private int id;
    private String path;
    private String name;
    private long size;
    private long duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
