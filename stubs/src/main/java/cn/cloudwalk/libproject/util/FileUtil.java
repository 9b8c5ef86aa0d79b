// Stand-in for CloudWalk's FileUtil (the SDK is not served by any registry).
package cn.cloudwalk.libproject.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public static void mkDir(String path) {
        new File(path).mkdirs();
    }

    public static void writeByteArrayToFile(byte[] data, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
