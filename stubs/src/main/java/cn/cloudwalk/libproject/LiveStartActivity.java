// Stand-in for CloudWalk's liveness screen (the SDK, behind a licence and a camera, is not served
// by any registry): its licence check always refuses, so it reports onLivenessFail and closes.
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;

public class LiveStartActivity extends Activity {
    /** Error code for a refused licence. */
    private static final int LICENCE_REFUSED = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No licence passes here.
        Builder.frontDetectCallback.onLivenessFail(LICENCE_REFUSED);
        finish();
    }
}
