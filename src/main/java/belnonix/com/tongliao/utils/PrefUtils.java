package belnonix.com.tongliao.utils;

import android.content.Context;

/**
 * 数据存储类
 */

public class PrefUtils {

    //存布尔
    public static void putBoolean(String def ,boolean defValue , Context ctx){
        // All values share the one private "config" file, so keys must be unique across boolean,
        // string and int use; commit writes synchronously on the calling thread.
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putBoolean(def,defValue).commit();
    }

    //获取布尔
    public static boolean getBoolean( String def,boolean defValue,Context context){
        // defValue is returned when the key is absent; reading a key stored with another type
        // throws ClassCastException.
        return context.getSharedPreferences("config",Context.MODE_PRIVATE).getBoolean(def,defValue);
    }

    //存String
    public static void putString(String def ,String defValue , Context ctx){
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putString(def,defValue).commit();
    }

    //获取String
    public static String getString( String def,String defValue,Context context){
        return context.getSharedPreferences("config",Context.MODE_PRIVATE).getString(def,defValue);
    }

    //存Int
    public static void putInt(String def ,int defValue , Context ctx){
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().putInt(def,defValue).commit();
    }

    //获取Int
    public static int getInt( String def,int defValue,Context context){
        return context.getSharedPreferences("config",Context.MODE_PRIVATE).getInt(def,defValue);
    }

    //删除
    public static void remove (String def ,Context ctx){
        // Removing a missing key is a no-op.
        ctx.getSharedPreferences("config",Context.MODE_PRIVATE)
                .edit().remove(def).commit();
    }


}
