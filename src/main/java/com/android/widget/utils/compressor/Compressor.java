/*
 * Shrinks an image file by decoding it at a power-of-two sample size limited by maxWidth and
 * maxHeight. It then re-encodes the result as JPEG at the given quality into an images folder
 * under the app cache. The public fields can be changed between construction and compressToFile.
 */
package com.android.widget.utils.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按最大宽高缩小采样后以 JPEG 重新编码，写到应用缓存目录。
 */
public class Compressor {

    public int maxWidth = 612;
    public int maxHeight = 816;
    public int quality = 80;
    public File destinationDir;

    public Compressor(Context context) {
        destinationDir = new File(context.getCacheDir(), "images");
    }

    /**
     * 压缩 imageFile，返回缓存目录里同名的压缩文件。
     */
    public File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int sampleSize = 1;
        // The sample size doubles only while the next halving would still leave both sides at or
        // above the limits, so the decoded image never drops below them. For a 4000x3000 image
        // with limits 612x816, the first check (2000 and 1500) passes, giving 2. The next check
        // fails because 3000/4 = 750 is below 816, so the image decodes at about 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + imageFile);
        }
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            throw new IOException("cannot create " + destinationDir);
        }
        // The output keeps the input's file name even when the input is not a JPEG. A second file
        // with the same name overwrites the earlier output.
        File destFile = new File(destinationDir, imageFile.getName());
        FileOutputStream out = new FileOutputStream(destFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // The stream is closed and the bitmap's memory released whether or not encoding
            // throws.
            out.close();
            bitmap.recycle();
        }
        return destFile;
    }
}
