/*
 * Renders a view into a bitmap and saves a bitmap as an image file on external storage.
 * convertViewToBitmap draws the view at its current size into a new ARGB_8888 bitmap. saveBitmap
 * writes it as WEBP into an image folder, asks the media scanner to index the file and shows a
 * toast on each outcome. A null result from the first method can be passed straight to the second,
 * which then writes nothing.
 */
package com.evbevan.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evbevan.shoppingguide.ui.widget.toast.ToastUtil;
import com.evbevan.shoppingguide.util.log.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewPngUtil {

    /**
     * 将view转换为bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        int width = view.getWidth();
        int height = view.getHeight();
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-w->" + width);
        LogUtil.log("ViewToPngUtil-convertViewToBitmap-h->" + height);

        Bitmap bitmap = null;
        // A view that has not been laid out reports zero width or height; then no bitmap is made
        // and the method returns null.
        if (width != 0 && height != 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // Clearing to transparent keeps any area the view does not paint see-through in the
            // ARGB_8888 bitmap.
            canvas.drawColor(Color.TRANSPARENT);
            // Moves the view to 0,0 within its parent at its current size, changing its bounds, so
            // that it draws into the bitmap's top-left corner.
            view.layout(0, 0, width, height);
            view.draw(canvas);
        }
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 保存bitmap到指定位置
     *
     * @param quality  质量
     */
    public static void saveBitmap(Context ctx, Bitmap bitmap, int quality, String fileName) {
        LogUtil.log("ViewToPngUtil---saveBitmap-->\u5f00\u59cb\u4fdd\u5b58");
        if (bitmap != null) {
            // Files go to an "image" folder at the root of external storage, which mkdirs creates
            // along with any missing parent folders.
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File imageFile = new File(dirPath, fileName);
            // An earlier file with the same name is deleted first, so the new image replaces it.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // try-with-resources closes the stream even if compress or the broadcast throws.
            // quality goes straight to compress, which takes 0 to 100 for WEBP.
            try (FileOutputStream out = new FileOutputStream(imageFile)) {
                //创建并保存图片
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
                out.flush();
                out.close();

                //更新相册
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(imageFile);
                intent.setData(uri);
                ctx.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.log("ViewToPngUtil---saveBitmap-->\u4fdd\u5b58\u6210\u529f");
            } catch (FileNotFoundException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->\u4fdd\u5b58\u5931\u8d25");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.log("ViewToPngUtil---createAndSave-->\u4fdd\u5b58\u5931\u8d25");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.log("ViewToPngUtil---createAndSave-->null");
        }
    }
}
