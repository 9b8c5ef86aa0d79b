/*
 * Shows short messages through a single cached Toast built on the application context. Later calls
 * reuse it by replacing its text, so rapid messages update one toast instead of queuing several.
 * showError logs a throwable, maps it through ExceptionHandle and shows the resulting message.
 */
package belnonix.com.tongliao.utils;

import android.util.Log;
import android.widget.Toast;

import belnonix.com.tongliao.MyApplication;
import belnonix.com.tongliao.net.ExceptionHandle;

public class ToastUtils {

    private static final String TAG = "ToastUtils";

    private static Toast toast;

    private static final int LENGTH = 10;

    private ToastUtils(){}

    public static void show(CharSequence message){

        if (toast == null){
            // The duration is chosen only when the toast is first created. If the first message
            // has 5 characters, LENGTH_SHORT is kept even for a later 50-character message.
            if (message.length()<LENGTH){
                toast = Toast.makeText(MyApplication.getApplication(),message,Toast.LENGTH_SHORT);
            }else{
                toast = Toast.makeText(MyApplication.getApplication(),message,Toast.LENGTH_LONG);
            }
        }else{
            toast.setText(message);
        }
        toast.show();

    }

    public static void show(int resId){
        // Resolves the string resource with the application context and reuses the same cached
        // toast.
        show(MyApplication.getApplication().getString(resId));
    }

    public static void showError( Throwable throwable){
        Log.e(TAG, "showError: -----------------------------");
        throwable.printStackTrace();
        Log.e(TAG, "showError: ------------------------------");
        ExceptionHandle.ResponeThrowable responseThrowable = ExceptionHandle.handleException(throwable);
        show(responseThrowable.message);
    }

}
