// Stand-in for android-gif-drawable (served, but its native decoder cannot load on the JVM): a small
// working replacement. It decodes every frame of a GIF resource with Glide's pure-Java GIF decoder,
// draws the current frame, steps through the frames by their own delays on the main thread and
// tells its listeners at the end of each loop; with a loop count it stops on the last frame.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Animated GIF drawable. */
public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap[] frames;
    private final int[] delays;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new ArrayList<>();
    /**
     * loopCount starts at 0 (endless) for every GIF in this stub, while the real GifDrawable takes
     * its default loop count from the GIF file itself.
     */
    private int index, loop, loopCount;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (index == frames.length - 1) {
                int completed = loop++;
                for (AnimationListener l : new ArrayList<>(listeners)) {
                    l.onAnimationCompleted(completed);
                }
                if (loopCount != 0 && loop >= loopCount) {
                    running = false;
                    return;
                }
                index = 0;
            } else {
                index++;
            }
            invalidateSelf();
            main.postDelayed(this, delays[index]);
        }
    };

    /** Decodes the GIF resource; throws IOException when it cannot be read or is no GIF. */
    public GifDrawable(Resources res, int id) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = res.openRawResource(id);
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }

            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(byte[] bytes) {
            }

            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(int[] array) {
            }
        });
        if (decoder.read(bytes.toByteArray()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
            throw new IOException("not a GIF: resource " + id);
        }
        // All frames are decoded up front and kept as full bitmaps, unlike the real library, whose
        // native decoder renders frames one at a time, so large or long GIFs use far more memory
        // here.
        frames = new Bitmap[decoder.getFrameCount()];
        delays = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            decoder.advance();
            frames[i] = decoder.getNextFrame();
            delays[i] = decoder.getDelay(i);
            if (frames[i] == null) {
                throw new IOException("bad GIF frame " + i + ": resource " + id);
            }
        }
    }

    /** Number of loops to play, 0 for endless. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            main.postDelayed(step, delays[index]);
        }
    }

    @Override
    public void stop() {
        running = false;
        main.removeCallbacks(step);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frames[index], null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frames[0].getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames[0].getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
