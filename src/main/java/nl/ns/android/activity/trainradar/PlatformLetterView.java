/*
 * A frame view that is never attached to a window. It serves as an off-screen template that is
 * measured, laid out and drawn by hand. Each call resets the text and measures again, so one
 * instance can render many letters in turn.
 */
package nl.ns.android.activity.trainradar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Optional;

import nl.ns.android.activity.databinding.PlatformLetterViewBinding;

/**
 * The letter of a platform section, drawn into a bitmap for the platform facilities strip.
 */
public final class PlatformLetterView extends FrameLayout {

    private final PlatformLetterViewBinding binding;

    public PlatformLetterView(final Context context) {
        super(context);
        // Passing true attaches the inflated layout as this frame's child, so measuring the frame
        // measures the letter.
        binding = PlatformLetterViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows the letter, lays the view out at its own size and draws it; empty when it has no size.
     */
    public Optional<Bitmap> toBitmapWithLetter(final String letter) {
        binding.letterView.setText(letter);
        // With an UNSPECIFIED spec, the size 0 is ignored and the view takes the natural size of
        // its content, with no parent limit.
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return Optional.empty();
        }
        // Layout must come after measure and before draw. Without it the children keep zero bounds
        // and nothing is drawn.
        layout(0, 0, width, height);
        // A new bitmap is made on each call, at 4 bytes per pixel: for example, 40 by 60 pixels
        // takes 9600 bytes. The caller owns it.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return Optional.of(bitmap);
    }
}
