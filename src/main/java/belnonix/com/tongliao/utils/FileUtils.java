/*
 * Moves data between files under the external storage root and memory, and shrinks images stored
 * there. createFileWithByte replaces the file at a path relative to that root with the given
 * bytes, File2Bytes reads a whole file into an array, and compress decodes an image, redraws it at
 * a quarter of each side and writes it as JPEG to a second relative path. Each method stands alone
 * with no shared state, and I/O failures are printed rather than thrown.
 */
package belnonix.com.tongliao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类
 */

public class FileUtils {

    //Byte转换文件
    public   void createFileWithByte(byte[] bytes , String path) {
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File file = new File(SDCardRoot, path);
        FileOutputStream fos = null;
        BufferedOutputStream bos =  null;
          try {
              // Deleting first and then creating the file means it always starts empty. Parent
              // folders are not created, so a missing folder makes createNewFile throw, and the
              // method only prints the trace.
              if (file.exists()) file.delete();
              file.createNewFile();
              fos = new FileOutputStream(file);
              bos = new BufferedOutputStream(fos);
              bos.write(bytes);
              bos.flush();

        } catch (Exception e) {
              e.printStackTrace();
            } finally {
                  if (fos != null) {
                          try {
                              fos.close();
                            } catch (IOException e) {
                                  e.printStackTrace();
                              }
                    }
                  if (bos != null) {
                          try {
                              bos.close();
                            } catch (Exception e) {
                                  e.printStackTrace();
                              }
                    }
            }
}


    //文件转byte[]
    public  byte[] File2Bytes(File f){
        final int CACHE_SIZE = 1024;
        byte[] buffer = new byte[CACHE_SIZE];
        ByteArrayOutputStream bos = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            bos = new ByteArrayOutputStream(CACHE_SIZE);
            int len = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of file. The output buffer
            // grows past its initial 1024 bytes as needed.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            in.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //压缩图片
    public void compress(String inputPath,String outputPath) {
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File file =new  File(SDCardRoot,inputPath);
        Bitmap src = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Integer division rounds down, so a 1000x750 image becomes 250x187. The input must be a
        // decodable image at least 4 pixels on each side for createBitmap to get non-zero sizes.
        int width = src.getWidth()/4;
        int height = src.getHeight()/4;

        Bitmap desBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(desBitmap);
        // A null source rectangle draws the whole source image scaled into the destination
        // rectangle.
        canvas.drawBitmap(src, null, new RectF(0,0,width,height), null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps JPEG loss minimal, so the size saving comes mainly from the 16x fewer
        // pixels.
        desBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            FileOutputStream fos = new FileOutputStream(new File(SDCardRoot, outputPath));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
