/*
 * Keeps a map from urls to file paths in a FileLruCache, stored as fileName in directory. The
 * constructor loads that file and at once saves it back. locate returns the stored path or, for a
 * new url, creates an empty temp file in directory and records its path; it then saves the whole
 * map after every lookup. Load and save failures are logged and swallowed, so a missing or
 * unreadable file leaves the map with whatever the cache holds.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Maintains a on disk mapping between urls and buda locations.
 */
public class ImageMapCache2 {
    
    private FileLruCache imageMap;

    private String fileName;
    private File directory;
    
    public ImageMapCache2(File directory, String fileName, int size) {
        this.directory = directory;
        this.fileName = fileName;
        
        imageMap = new FileLruCache(directory, size);
        load();
        // Saving straight after load writes the file even when load failed, so a first run creates
        // it.
        save();
    }
    
    /**
     * Looks up the buda location for given url. Creates new in record
     * in map if mapping does not exist.
     */
    public String locate(String url) throws IOException {
        String location = imageMap.get(url);
        if (location == null) {
            Logger.log(1, "Allocating New Buda Location");
            location = allocateFile();
            imageMap.put(url, location);
        }
        Logger.log(1, "Url: " + url);
        Logger.log(1, "Buda Location: " + location);
        // Saves on hits as well as on misses.
        save();
        return location;
    }

    private void save() {
       
        try {
            File file = new File(directory, fileName);
            // Parent directories are created only when the file does not yet exist.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            Logger.log(1, "Saving Image Map: " + file.getAbsolutePath());
            try {
                imageMap.save(out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.log(1, "Error Saving Image Map", e);
        }
    }
    
    private void load() {
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            FileInputStream fis = new FileInputStream(file);
            Logger.log(1, "Loading Image Map: " + file.getAbsolutePath());
            try {
                imageMap.load(fis);
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            Logger.log(1, "Error Loading Image Map", e);
        }
    }
    
    private String allocateFile() throws IOException {
        // File.createTempFile with prefix img and a null suffix creates a new empty file in
        // directory with a unique name ending in .tmp.
        return File.createTempFile("img", null, directory).getAbsolutePath();
    }
    
}
