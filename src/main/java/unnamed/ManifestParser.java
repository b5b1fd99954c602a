/*
 * Parses a stream manifest from a URL into MediaStream objects keyed by their offset attribute,
 * each holding ChunkInfo chunks. The handler callbacks share state through currentTag and the
 * current stream, chunk and resource-file objects. setElementName creates a stream or resource
 * file, setAttribute and setStatusCodeText fill in values, and endElement copies a finished
 * resource file into its chunk. Values parsed earlier, such as streamsLayout, videoTimeDuration,
 * userOps and maxDownloadDuration, are copied into each stream when it starts, so they reach only
 * streams that follow them.
 */
package unnamed;

import java.net.URL;
import java.util.Hashtable;
import java.util.Set;

public class ManifestParser extends StatusElementHandler {

    private int playlistId;
    private String playlistName;
    /**
     * Keys are the offset attribute text rather than the parsed number, so getStream(7) finds
     * offset="7" but not offset="07".
     */
    private Hashtable streamsByOffset;
    /**
     * Order value of the chunk being filled; it is -1 before the first resourceFile order is read
     * and is reset at each new stream.
     */
    private int currentOrder;
    private String streamsLayout;
    private int userOps;
    private String maxDownloadDuration;
    private long videoDuration;
    private MediaStream currentStream;
    private ChunkInfo currentResource;
    private ItemInfo currentResourceFile;

    public ManifestParser() {
        this.streamsByOffset = new Hashtable();
        this.currentOrder = -1;
    }

    public void loadManifest(int playlistId,
                             String playlistName,
                             String playlistUrl) throws Exception {
        // Stored before loading because every stream created during the parse copies them.
        this.playlistId = playlistId;
        this.playlistName = playlistName;
        ConfigLoader.loadFromUrl(new URL(playlistUrl), this, false);
    }

    public StreamInfo getStream(int streamId) {
        return (StreamInfo)streamsByOffset.get(String.valueOf(streamId));
    }

    public EntryList getStreams() {
        EntryList list = new EntryList();
        // Hashtable key order is unspecified, so the list need not follow document or offset
        // order.
        for (String key : (Set<String>) streamsByOffset.keySet()) {
            list.addEntry((StreamInfo)streamsByOffset.get(key));
        }
        return list;
    }

    public void setElementName(String elementName) throws Exception {
        super.setElementName(elementName);
        if (currentTag.equals("stream")) {
            currentStream = new MediaStream();
            // Copies values parsed so far; this stream element's own attributes arrive afterwards
            // through setAttribute.
            currentStream.setTimestamp(videoDuration);
            currentStream.setMaxRateText(maxDownloadDuration);
            currentStream.setQuality(userOps);
            currentStream.setBandwidth(playlistId);
            currentStream.setLabel(playlistName);
            currentStream.setCodec(streamsLayout);
            // Resetting here makes each stream's first resourceFile start a new chunk, even if its
            // order matches the previous stream's last one.
            currentOrder = -1;
        }
        else if (currentTag.equals("resourceFile")) {
            currentResourceFile = new ItemInfo();
        }
    }

    public void endElement(String elementName) {
        super.endElement(elementName);
        if (elementName.equals("resourceFile") && currentResourceFile != null) {
            // Only PaddingMap and AudioVideoProgressive files are copied into the chunk; other
            // types are parsed and dropped. The fileSizeInBytes value, held as the label, becomes
            // startTime for PaddingMap and endTime for AudioVideoProgressive.
            if (currentResourceFile.getSourceUrl().equals("PaddingMap")) {
                currentResource.setLanguage(currentResourceFile.getTitle());
                currentResource.setStartTime(ParseUtil.parseLong(currentResourceFile.getLabel(), 0L));
            }
            else if (currentResourceFile.getSourceUrl().equals("AudioVideoProgressive")) {
                currentResource.setFileName(currentResourceFile.getTitle());
                currentResource.setEndTime(ParseUtil.parseLong(currentResourceFile.getLabel(), 0L));
                currentResource.setType(currentResourceFile.getDescription());
                currentResource.setSizeInBytes(ParseUtil.parseLong((String) currentResourceFile.getAttribute("fileSizeInBytesFull"), 0L));
            }
        }
    }

    public void setStatusCodeText(String ctext) throws Exception {
        super.setStatusCodeText(ctext);
        if (currentTag.equals("userOps")) {
            userOps = ParseUtil.parseInt(ctext, 0);
        }
        else if (currentTag.equals("maxDownloadDuration")) {
            maxDownloadDuration = ctext;
        }
    }

    public void setAttribute(String name, String value) throws Exception {
        super.setAttribute(name, value);
        if (currentTag.equals("guide") && name.equals("streamsLayout")) {
            streamsLayout = value;
        }
        if (currentTag.equals("streams") && name.equals("videoTimeDuration")) {
            // The value in seconds is scaled to nanoseconds: "2.5" gives 2500000000.
            videoDuration = (long)(ParseUtil.parseFloat(value, 0.0f) * 1.0E9f);
        }
        if (currentTag.equals("stream")) {
            if (name.equals("offset")) {
                int offset = ParseUtil.parseInt(value, 0);
                currentStream.setStreamOffset(offset);
                // Hashtable.put replaces any earlier stream stored under the same offset text.
                streamsByOffset.put(value, currentStream);
            }
            else if (name.equals("playList")) {
                currentStream.setIndex(ParseUtil.parseInt(value, 0));
            }
            else if (name.equals("resolution")) {
                currentStream.setResolution(VideoResolution.parse(value));
            }
            else if (name.equals("audioLanguage")) {
                currentStream.setLanguage(value);
            }
            else if (name.equals("subtitleLanguage")) {
                currentStream.setUrl(value);
            }
        }
        else if (currentTag.equals("resourceFile")) {
            if (name.equals("order")) {
                int order = ParseUtil.parseInt(value, 0);
                // Consecutive resourceFile elements with the same order share one chunk, so orders
                // 1, 1, 2 give two chunks.
                if (order != currentOrder) {
                    currentResource = new ChunkInfo();
                    currentResource.setUri(playlistName);
                    currentResource.setIndex(currentStream.getDepth());
                    currentResource.setPriority(order);
                    currentStream.addChunk(currentResource);
                    currentOrder = order;
                }
            }
            else if (name.equals("type")) {
                currentResourceFile.setSourceUrl(value);
            }
            else if (name.equals("uri")) {
                currentResourceFile.setTitle(value);
            }
            else if (name.equals("fileSizeInBytes")) {
                currentResourceFile.setLabel(value);
            }
            else if (name.equals("localStorage")) {
                currentResourceFile.setDescription(toMtsName(value));
            }
            else if (name.equals("fileSizeInBytesFull")) {
                currentResourceFile.putAttribute("fileSizeInBytesFull", value);
            }
            else if (name.equals("startTimeCode")) {
                // startTimeCode and videoTimeDuration write straight to currentResource, so they
                // land on whichever chunk the most recent new order value created.
                currentResource.setSizeInBytesFull(ParseUtil.parseNanos(value));
            }
            else if (name.equals("videoTimeDuration")) {
                currentResource.setTimeDuration(ParseUtil.parseFloat(value, 0.0f));
            }
        }
    }

    private String toMtsName(String fileName) {
        // Only names ending in m2ts change, and the name is cut at the first dot: "clip.m2ts"
        // gives "clip.mts", and "a.b.m2ts" gives "a.mts".
        if (fileName.endsWith("m2ts")) {
            String nn = fileName.substring(0, fileName.indexOf("."));
            return nn + ".mts";
        }
        return fileName;
    }
}
