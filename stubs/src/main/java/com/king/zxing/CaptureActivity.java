// Stand-in for zxing-lite's CaptureActivity (served only as 2.x on AndroidX and CameraX): scanning
// needs a camera, so this screen only says so and returns no result.
package com.king.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("此版本不提供扫码");
        setContentView(text);
    }
}
