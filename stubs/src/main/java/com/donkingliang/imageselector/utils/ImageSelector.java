// Stand-in for ImageSelector (not served by any registry): opens the stand-in picker, which
// returns the chosen picture paths under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        // The stand-in picker always returns one picture and offers no camera or preview.
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setSingle(boolean single) {
            return this;
        }

        public Builder setMaxSelectCount(int maxCount) {
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ImageSelectorActivity.class), requestCode);
        }
    }
}
