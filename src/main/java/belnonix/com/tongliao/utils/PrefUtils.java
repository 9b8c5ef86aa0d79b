/*
 * Stores and reads simple values in the app-private preferences file named "config", so every key
 * shares one namespace. Each write uses commit, which blocks until the value is persisted. Getters
 * return the given default when the key is absent.
 */
package belnonix.com.tongliao.utils;

import android.content.Context;

/**
 * 数据存储类
 */

public class PrefUtils {

    //存布尔
    public static void putBoolean(String key ,boolean value , Context ctx){
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putBoolean(key,value).commit();
    }

    //获取布尔
    public static boolean getBoolean( String key,boolean defValue,Context context){
        // Reading a key that was stored under another type, such as an int read with getBoolean,
        // throws ClassCastException.
        return context.getSharedPreferences("config",Context.MODE_PRIVATE).getBoolean(key,defValue);
    }

    //存String
    public static void putString(String key ,String value , Context ctx){
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putString(key,value).commit();
    }

    //获取String
    public static String getString( String key,String defValue,Context context){
        return context.getSharedPreferences("config",Context.MODE_PRIVATE).getString(key,defValue);
    }

    //存Int
    public static void putInt(String key ,int value , Context ctx){
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putInt(key,value).commit();
    }

    //获取Int
    public static int getInt( String key,int defValue,Context context){
        return context.getSharedPreferences("config",Context.MODE_PRIVATE).getInt(key,defValue);
    }

    //删除
    public static void remove (String key ,Context ctx){
        // Removing a missing key is harmless, and later getters return their defaults.
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().remove(key).commit();
    }


}
