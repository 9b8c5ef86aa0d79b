/*
 * Holds app-wide static strings, meaning folder paths under external storage and key names, plus a
 * pair of methods that turn a List into Base64 text and back through Java serialization. The text
 * form lets a list be kept where only strings fit, and stringToList reverses listToString.
 */
package belnonix.com.tongliao.utils;

import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class StringUtils {

    public static String userStr = "userInfo";
    /**
     * The paths are computed once, when the class is first initialized. Each ends in '/' so a file
     * name can be appended directly.
     */
    public static String pic_path = Environment.getExternalStorageDirectory().getPath() + "/zmy/image/";
    public static String video_path = Environment.getExternalStorageDirectory().getPath() + "/zmy/video/";
    public static String apk_path = Environment.getExternalStorageDirectory().getPath()+"/zmy/download/";
    public static String logo_path = Environment.getExternalStorageDirectory().getPath()+"/zmy/";

    public static String searchRecord = "searchRecord";
    /**
     * Mutable and shared by the whole app. It is empty until some caller assigns it.
     */
    public static String clientId = "";

    //将集合转化为字符串
    public static String listToString(List list ){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(list);
            String listString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            return listString;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //将字符串转化为集合
    public static List stringToList(String str){
        // The decode runs outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller. A null str throws NullPointerException. Failures while reading the object
        // only return null.
        byte[] imgByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(imgByte);
        ObjectInputStream ois = null;
        List list = null;
        try {
            ois = new ObjectInputStream(bais);
            list = (List) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }



}
