package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a picture off the main thread, rounds its corners (radii in dp) and sets it on the view.
 * Each load first shows the view's placeholder (what it showed before its first load); a picture that
 * cannot be had, or that arrives once the view was asked for another, leaves the placeholder.
 */
public class ImageLoader {
    /**
     * One client shared by all loads, so connections are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Each view's placeholder, and the URL it was last asked for (used on the main thread only). */
    private static final Map<ImageView, Drawable> PLACEHOLDERS = new WeakHashMap<>();
    /**
     * Weak keys let destroyed views be collected; both maps are touched only on the main thread.
     */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    public static void loadWithRadius(String url, ImageView view, float radius) {
        loadWithCorners(url, view, radius, radius, radius, radius);
    }

    public static void loadWithCorners(String url, ImageView view, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        float density = view.getResources().getDisplayMetrics().density;
        // Two values per corner (x and y), clockwise from top-left, as addRoundRect expects.
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        for (int i = 0; i < radii.length; i++) {
            // dp to px: 4 dp at density 3 becomes 12 px.
            radii[i] *= density;
        }
        // Only the first load records the placeholder; later ones would record a downloaded
        // picture.
        if (!PLACEHOLDERS.containsKey(view)) {
            PLACEHOLDERS.put(view, view.getDrawable());
        }
        view.setImageDrawable(PLACEHOLDERS.get(view));
        // Recorded before the early return, so an empty URL also voids an earlier load's result.
        WANTED.put(view, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(() -> round(download(url), radii))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // A view since asked for another URL ignores this older download.
                    if (url.equals(WANTED.get(view))) {
                        view.setImageBitmap(bitmap);
                    }
                }, e -> Log.w("ImageLoader", "no picture at " + url, e));
    }

    private static Bitmap download(String url) throws Exception {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed answer and an undecodable body both take the error path, keeping the
            // placeholder.
            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            if (bitmap == null) {
                throw new IllegalStateException("HTTP " + response.code() + ", not a picture");
            }
            return bitmap;
        }
    }

    private static Bitmap round(Bitmap source, float[] radii) {
        // ARGB_8888 keeps the corners outside the path transparent.
        Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(rounded).drawPath(path, paint);
        return rounded;
    }
}
