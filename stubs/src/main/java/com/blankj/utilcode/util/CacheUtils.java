// Stand-in for utilcode's CacheUtils (the served utilcode 1.30.7 has none): a disk cache of
// Serializables, one file per key under the app's cache dir.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class CacheUtils {
    private final File dir;

    private CacheUtils(File dir) {
        this.dir = dir;
    }

    public static CacheUtils getInstance() {
        File dir = new File(Utils.app.getCacheDir(), "cacheUtils");
        dir.mkdirs();
        return new CacheUtils(dir);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The value stored under key, or null when there is none. */
    public Object getSerializable(String key) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, "cu_" + key.hashCode());
    }
}
