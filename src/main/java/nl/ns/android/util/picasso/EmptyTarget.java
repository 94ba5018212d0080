package nl.ns.android.util.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso target that ignores every callback, for loads whose result is not needed.
 */
public class EmptyTarget implements Target {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // This method is intentionally empty
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // This method is intentionally empty
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // This method is intentionally empty
    }
}
