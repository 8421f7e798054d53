package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for GifView (com.cunoraz:gifview-library), which no registry serves here: a view that
 * plays a GIF resource in a loop, scaled to fit, from when it is set until pause(); play() goes on.
 * Where the platform cannot decode the GIF as a Movie (as under Robolectric), its first frame shows.
 */
public class GifView extends View {
    private Movie movie;
    private Bitmap firstFrame;
    private long startTime;
    private int pausedAt;
    private boolean paused;

    /**
     * Passes attrs only to View: the library's view also reads its gif and paused attributes from
     * them, but here nothing plays until setGifResource is called.
     */
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        firstFrame = movie == null ? BitmapFactory.decodeResource(getResources(), resId) : null;
        startTime = SystemClock.uptimeMillis();
        paused = false;
        requestLayout();
        invalidate();
    }

    public void play() {
        if (paused) {
            paused = false;
            startTime = SystemClock.uptimeMillis() - pausedAt;
            invalidate();
        }
    }

    public void pause() {
        if (!paused) {
            pausedAt = frameTime();
            paused = true;
        }
    }

    private int frameTime() {
        int duration = movie == null || movie.duration() == 0 ? 1000 : movie.duration();
        return paused ? pausedAt : (int) ((SystemClock.uptimeMillis() - startTime) % duration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : 0;
        int height = movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : 0;
        int height = movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : 0;
        if (width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
        canvas.save();
        canvas.translate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        canvas.scale(scale, scale);
        if (movie != null) {
            movie.setTime(frameTime());
            movie.draw(canvas, 0, 0);
        } else {
            canvas.drawBitmap(firstFrame, 0, 0, null);
        }
        canvas.restore();
        if (movie != null && !paused) {
            postInvalidateOnAnimation();
        }
    }
}
