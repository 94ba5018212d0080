/*
 * Draws a bitmap cut to an oval that fills the drawable's bounds, by painting the oval with a
 * BitmapShader over the bitmap. A bitmap narrower than minWidth is first framed and squared, and
 * the intrinsic size is that of the resulting bitmap. onBoundsChange stores the bounds that draw
 * then uses.
 */
package nl.ns.android.commonandroid;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import nl.ns.component.common.util.BitmapUtils;

public class CircularDrawable extends Drawable {

    private final Bitmap bitmap;
    /**
     * Holds the last bounds from onBoundsChange. It stays empty until then, so draw paints nothing
     * before bounds are set.
     */
    private final RectF bounds;
    private final Paint paint;
    private final int width;
    private final int height;

    public CircularDrawable(Bitmap bitmap, int minWidth, int borderWidth) {
        // Bitmaps narrower than minWidth get a white border and are squared
        if (bitmap.getWidth() < minWidth) {
            // The border adds borderWidth on each side, so a 100x80 bitmap with a border of 4
            // becomes 108x88 before the squaring step.
            this.bitmap = BitmapUtils.createSquareBitmap(addBorder(bitmap, borderWidth), 320);
        } else {
            this.bitmap = bitmap;
        }
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The shader is not scaled, so the bitmap is drawn at its own pixel size. With CLAMP, any
        // part of the oval beyond the bitmap repeats its edge pixels.
        paint.setShader(new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /**
     * The radius is the border width in pixels. Because the whole canvas is filled white first,
     * transparent areas of the source bitmap also show as white.
     */
    private Bitmap addBorder(Bitmap bitmap, int radius) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + radius * 2, bitmap.getHeight() +
                radius * 2, bitmap.getConfig());
        final Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, radius, radius, null);
        return output;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawOval(bounds, paint);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the oval are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        // Calls invalidateSelf only when the alpha actually changes, which avoids redraws that
        // change nothing.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
