/*
 * Mutable record for one downloadable chunk, filled setter by setter by ManifestParser and read
 * through the Chunk getters. Several getters return a field under a different name. getIndex gives
 * priority, getDuration gives sizeInBytes, getOffset gives sizeInBytesFull and getTitle gives uri.
 * getDescription gives type, getUrl gives fileName, and getLabel and getKeyName both give
 * language.
 */
package unnamed;

import java.io.File;

public class ChunkInfo implements Chunk {

    private int index;
    private int priority;
    private float timeDuration;
    private long startTime;
    private long endTime;
    private long sizeInBytes;
    private long sizeInBytesFull;
    private String uri;
    private String type;
    private String fileName;
    private String language;
    private File file;
    private boolean complete;

    public int getIndex() {
        // ManifestParser sets priority from the resourceFile order attribute, so order="3" makes
        // this return 3.
        return this.priority;
    }

    public long getStartTime() {
        // Set by ManifestParser from the PaddingMap file's fileSizeInBytes attribute.
        return this.startTime;
    }

    public long getEndTime() {
        // Set by ManifestParser from the AudioVideoProgressive file's fileSizeInBytes attribute.
        return this.endTime;
    }

    public long getDuration() {
        // sizeInBytes is filled from the AudioVideoProgressive fileSizeInBytesFull attribute.
        return this.sizeInBytes;
    }

    public long getOffset() {
        // sizeInBytesFull holds the startTimeCode attribute as converted by ParseUtil.parseNanos.
        return this.sizeInBytesFull;
    }

    public String getTitle() {
        return this.uri;
    }

    public String getDescription() {
        return this.type;
    }

    public String getLabel() {
        return this.language;
    }

    /**
     * Returns language too: the PaddingMap uri, which ResourceFactory picks the reader by.
     */
    public String getKeyName() {
        return this.language;
    }

    public String getUrl() {
        // fileName comes from the AudioVideoProgressive file's uri attribute.
        return this.fileName;
    }

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isReady() {
        return this.complete;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimeDuration(float timeDuration) {
        this.timeDuration = timeDuration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSizeInBytesFull(long sizeInBytesFull) {
        this.sizeInBytesFull = sizeInBytesFull;
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }
}
