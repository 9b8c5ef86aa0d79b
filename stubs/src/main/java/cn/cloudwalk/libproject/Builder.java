// Stand-in for CloudWalk's liveness Builder (the SDK, behind a licence and a camera, is not served
// by any registry): keeps the callback and opens LiveStartActivity, whose licence check always
// refuses. No licence is kept or checked here.
package cn.cloudwalk.libproject;

import android.content.Context;
import android.content.Intent;

import cn.cloudwalk.libproject.callback.FrontDetectCallback;

import java.util.List;

public class Builder {
    public static int liveLevel;
    public static String publicFilePath;
    /** The callback of the last verification started; tests may call it themselves. */
    public static FrontDetectCallback frontDetectCallback;

    public Builder setLicence(String licence) {
        return this;
    }

    public Builder setFrontDetectCallback(FrontDetectCallback callback) {
        frontDetectCallback = callback;
        return this;
    }

    // Settings of the real detection, which this stand-in never runs.
    public Builder isServerLive(boolean serverLive) {
        return this;
    }

    public Builder isFrontHack(boolean frontHack) {
        return this;
    }

    public Builder isResultPage(boolean resultPage) {
        return this;
    }

    public Builder setLives(List<Integer> lives, int liveCount, boolean random, boolean serial, int level) {
        return this;
    }

    public Builder setLiveTime(int seconds) {
        return this;
    }

    public void startActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    // The real SDK shows the server's verdict on its result page; this stand-in has none.
    public void setFaceLiveResult(Context context, int result, int code) {
    }
}
