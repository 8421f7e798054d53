package com.evbevan.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Decodes images the server sends inline.
 */
public class PicLoader {

    /**
     * The bitmap of a base64-encoded image; null when the bytes are not an image.
     */
    public static Bitmap toBitmap(String base64) {
        // Invalid base64 makes decode throw IllegalArgumentException.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Bytes that do not form an image give null here.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
