/*
 * Picasso target that copies a loaded bitmap, scales it from XXXHDPI size to the device density
 * and puts it into the given ImageView. On an XXXHDPI device the copy is shown unscaled.
 */
package nl.ns.android.activity.trainradar;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import nl.ns.android.util.Density;
import nl.ns.android.util.picasso.EmptyTarget;

public class TrainImageTarget extends EmptyTarget {

    private final ImageView imageView;

    public TrainImageTarget(final ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Scales through a Matrix to exactly newWidth by newHeight with filtering, then recycles the
     * input, so bm must not be used after this call.
     */
    private Bitmap getResizedBitmap(final Bitmap bm, final int newWidth, final int newHeight) {
        final int width = bm.getWidth();
        final int height = bm.getHeight();
        final float scaleWidth = ((float) newWidth) / width;
        final float scaleHeight = ((float) newHeight) / height;
        // Create a matrix for the manipulation.
        final Matrix matrix = new Matrix();
        // Resize the bitmap.
        matrix.postScale(scaleWidth, scaleHeight);
        // Recreate the new Bitmap.
        final Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        bm.recycle();
        return resizedBitmap;
    }

    private int getScaledSize(final int size) {
        // Example: size 200 with a scale factor of 0.5 gives 100; the cast truncates any fraction.
        return (int) (size * Density.getDensity().getScaleFactor(Density.XXXHDPI));
    }

    private Bitmap resizeImage(final Bitmap bitmap) {
        if (Density.getDensity() == Density.XXXHDPI) {
            return bitmap;
        } else {
            return getResizedBitmap(bitmap, getScaledSize(bitmap.getWidth()), getScaledSize(bitmap.getHeight()));
        }
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        // The copy is what getResizedBitmap recycles, so the bitmap Picasso passed in is left
        // untouched.
        final Bitmap trainUrlBitmap = resizeImage(bitmap.copy(bitmap.getConfig(), false));
        imageView.setImageBitmap(trainUrlBitmap);
    }
}
