// Stand-in for CloudWalk's liveness callback (the SDK is not served by any registry).
package cn.cloudwalk.libproject.callback;

public interface FrontDetectCallback {
    void onLivenessSuccess(byte[] bestFace, String bestFaceInfo, byte[] nextFace, String nextFaceInfo,
                           byte[] clipedBestFace);

    void onLivenessFail(int errorCode);

    void onLivenessCancel();
}
