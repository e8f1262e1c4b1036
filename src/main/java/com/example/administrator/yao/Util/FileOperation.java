package com.example.administrator.yao.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures kept in files of external storage.
 */
public class FileOperation {

    /**
     * The picture at path, a quarter of its size when isThumbnail; null when there is none.
     */
    public Bitmap GetImage(String path, boolean isThumbnail) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = isThumbnail ? 4 : 1;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Saves bitmap as name in dir of external storage; false when it could not.
     */
    public boolean SaveImage(String name, Bitmap bitmap, String dir) {
        File folder = new File(Environment.getExternalStorageDirectory() + dir);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
