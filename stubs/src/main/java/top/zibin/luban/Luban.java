// Stand-in for Luban (not served by any registry): writes a picture as a smaller JPEG into the
// target folder under the name the rename listener gives; pictures up to ignoreBy KB stay as they
// are. Runs on the calling thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    /** Longest side, in pixels, a compressed picture keeps at least. */
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String path;
        private String targetDir;
        private int ignoreKb = 100;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        /**
         * Compression and both callbacks run on the calling thread in this stub, unlike Luban,
         * which compresses on a worker thread and reports on the main thread.
         */
        public void launch() {
            compressListener.onStart();
            try {
                compressListener.onSuccess(compress(new File(path)));
            } catch (IOException e) {
                compressListener.onError(e);
            }
        }

        private File compress(File source) throws IOException {
            if (source.length() <= ignoreKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + source);
            }
            // A null rename listener fails here, unlike Luban, which then makes up a file name.
            File target = new File(targetDir, renameListener.rename(source.getPath()));
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            return target;
        }
    }
}
