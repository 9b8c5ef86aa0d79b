package belnonix.com.tongliao.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Disk cache of Serializable values under the app's cache dir ("ACache"). Each entry is one file
 * holding its expiry time followed by the value.
 */
public class ACache {

    private final File dir;

    /**
     * The result of mkdirs is ignored; if the directory cannot be made, put only logs the failure.
     */
    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Each call makes a new instance, but all of them share one directory.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * A zero or negative saveTimeSeconds stores an entry that is already expired on the next read.
     */
    public void put(String key, Serializable value, int saveTimeSeconds) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            // The 1000L keeps the product a long: 30 days is 2,592,000 s, or 2,592,000,000 ms,
            // which is more than Integer.MAX_VALUE.
            out.writeLong(System.currentTimeMillis() + saveTimeSeconds * 1000L);
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the entry is missing, expired or unreadable; the last two are deleted.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (System.currentTimeMillis() < in.readLong()) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // This runs after try-with-resources has closed the stream, and is reached only when the
        // entry is expired or unreadable.
        file.delete();
        return null;
    }

    public void remove(String key) {
        file(key).delete();
    }

    private File file(String key) {
        // Keys with equal hashCode share one file, so they overwrite each other.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
