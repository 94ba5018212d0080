/*
 * Animates a loading bar by growing a colored stripe outward from its center once per second,
 * cycling through colors, then fades a solid color over it on stop or error. startLoading
 * schedules a Timer whose task posts startColorAnimation to the UI thread. stopLoading and onError
 * cancel the timer and run fadeBackground, which ends in DEFAULT or ERROR. The LoadState field
 * selects what onDraw paints, and the one shared Paint gets its color and xfermode set before
 * every fill.
 */
package nl.ns.component.common.legacy.ui.views.loader;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import nl.ns.component.common.legacy.ui.util.anim.EmptyAnimatorListener;
import nl.ns.nessie.components.R;

public class TopBarLoader extends View {

    public static final int FADE_OUT_DURATION = 500;

    private final Paint paint = new Paint();
    /**
     * Used when a fill color is Color.TRANSPARENT, because painting transparent normally changes
     * nothing; CLEAR erases those pixels instead, within the hardware layer set in initialize.
     */
    private final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * True only after setColors receives a transparent first color, which makes the DEFAULT and
     * FADING_OUT background fills erase instead of paint.
     */
    private boolean clearOnFade;
    private Timer timer;
    private ValueAnimator colorAnimator;
    private ValueAnimator fadeAnimator;

    /**
     * colors[0] is the resting background and the starting fill, and stripe colors are picked by
     * cycleCount modulo the array length.
     */
    private int[] colors;
    private int currentColor;
    /**
     * The color under the growing stripe, which is the previous stripe's color captured at the
     * start of each cycle.
     */
    private int fromColor;
    private int backgroundColor;

    private int errorColor;

    private int stripeWidth;
    private int cycleCount;

    private LoadState state = LoadState.DEFAULT;

    public TopBarLoader(final Context context) {
        super(context);
        initialize(context);
    }

    public TopBarLoader(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void cancelTimer() {
        // The reference is kept after cancelling; cancelling a Timer again has no effect, and
        // purge drops its cancelled tasks.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    private void fadeBackground(final int color, final LoadState nextLoadState) {
        // With a single value the animator runs up to 255, so the overlay's alpha rises to opaque
        // over FADE_OUT_DURATION milliseconds while onDraw keeps painting the stripes underneath.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(255);
        fadeAnimator = valueAnimator;
        valueAnimator.setDuration(FADE_OUT_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                final int newAlpha = (Integer) valueAnimator.getAnimatedValue();
                final int barColor = Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
                setBackgroundColor(barColor);
            }
        });

        valueAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A fade cancelled by startLoading no longer owns the state.
                if (animation != fadeAnimator) {
                    return;
                }
                state = nextLoadState;
                invalidate();
            }
        });

        valueAnimator.start();
    }

    private void initialize(final Context context) {
        // A hardware layer gives the view its own buffer, so CLEAR fills erase only this view's
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        errorColor = ContextCompat.getColor(context, R.color.TextAlert);
        colors = new int[] { ContextCompat.getColor(context, R.color.TextInfo), ContextCompat.getColor(context,
            R.color.TextBrandPrimary) };
        backgroundColor = colors[0];

        setContentDescription(getContext().getString(nl.ns.framework.localization.content.legacy.R.string.loader_lader));
        setFocusable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        fromColor = currentColor = colors[0];
        paint.setStyle(Paint.Style.FILL);
    }

    private void setStripe(final int color, final int width) {
        currentColor = color;
        stripeWidth = width;
        invalidate();
    }

    private void startColorAnimation() {
        state = LoadState.ANIMATING;
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
        // The half-width grows from 0 to half the view: on a 400 px bar each side reaches 200 px,
        // so the stripe covers the whole bar after 950 ms.
        colorAnimator = ValueAnimator.ofInt(getWidth() / 2);
        fromColor = currentColor;

        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                setStripe(colors[cycleCount % colors.length], (Integer) valueAnimator.getAnimatedValue());
            }
        });
        colorAnimator.setInterpolator(new AccelerateInterpolator());
        colorAnimator.setDuration(950);
        colorAnimator.start();

        cycleCount++;
    }

    // Fills the bar with fromColor and draws a toColor stripe of stripeWidth on each side of the center.
    private void drawStripes(final Canvas canvas, final int fromColor, final int toColor) {
        final int centerX = getWidth() / 2;

        paint.setColor(fromColor);
        // The paint is shared, so the xfermode is set on both branches to drop any CLEAR left over
        // from an earlier fill.
        if (fromColor == Color.TRANSPARENT) {
            paint.setXfermode(clearXfermode);
        } else {
            paint.setXfermode(null);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        // Draw the stripes to the left and the right of the center.
        paint.setColor(toColor);
        if (toColor == Color.TRANSPARENT) {
            paint.setXfermode(clearXfermode);
        }
        else {
            paint.setXfermode(null);
        }
        canvas.drawRect(centerX - stripeWidth, 0, centerX, getHeight(), paint);
        canvas.drawRect(centerX, 0, centerX + stripeWidth, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so no more color cycles are posted after the view leaves the window.
        cancelTimer();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        switch (state) {
            case ANIMATING:
                drawStripes(canvas, fromColor, currentColor);
                break;
            case FADING_OUT:
                drawStripes(canvas, fromColor, currentColor);

                paint.setColor(backgroundColor);
                paint.setXfermode(clearOnFade ? clearXfermode : null);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
            case ERROR:
                paint.setColor(errorColor);
                paint.setXfermode(null);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
            case DEFAULT:
                paint.setColor(backgroundColor);
                paint.setXfermode(clearOnFade ? clearXfermode : null);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
        }
    }

    public void onError() {
        cancelTimer();
        state = LoadState.FADING_OUT;
        fadeBackground(errorColor, LoadState.ERROR);
        // Posted so the error description and focus are applied on the UI thread after this call
        // returns, letting screen readers announce the error.
        post(new Runnable() {
            @Override
            public void run() {
                setContentDescription(getContext().getString(nl.ns.framework.localization.content.legacy.R.string.loader_ladenError));
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                requestFocus();
            }
        });
    }

    @Override
    public void setBackgroundColor(final int color) {
        // Does not call the View implementation: the color is only stored for onDraw to use.
        backgroundColor = color;
        invalidate();
    }

    public void setColors(final int[] colors) {
        this.colors = colors;
        // Needs at least one color, since colors[0] becomes the background, the fill and the
        // starting stripe color; the change shows on the next redraw.
        backgroundColor = currentColor = fromColor = colors[0];
        clearOnFade = backgroundColor == Color.TRANSPARENT;
    }

    public void startLoading() {
        if (fadeAnimator != null) {
            final ValueAnimator fade = fadeAnimator;
            // Cancelling calls onAnimationEnd at once, so the field is cleared first to make that
            // listener return without setting DEFAULT or ERROR.
            fadeAnimator = null;
            fade.cancel();
        }
        // Resets to the opaque first color, undoing any alpha or error color left by an earlier
        // fade.
        setBackgroundColor(colors[0]);
        state = LoadState.ANIMATING;
        cycleCount = 0;
        cancelTimer();
        timer = new Timer();
        // The TimerTask runs on the timer's background thread, so the start of each color
        // animation is posted to the UI thread.
        final TimerTask colorChangeTask = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        startColorAnimation();
                    }
                });
            }
        };
        timer.schedule(colorChangeTask, 1000, 1000);

        // Wait two seconds after loading starts before notifying screen readers.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the announcement if loading was stopped or failed within those two
                // seconds.
                if (state == LoadState.ANIMATING) {
                    setContentDescription(getContext().getString(nl.ns.framework.localization.content.legacy.R.string.loader_laden));
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    requestFocus();
                }
            }
        }, 2000);
    }

    public void stopLoading() {
        cancelTimer();
        state = LoadState.FADING_OUT;
        // Fades the current background color back to opaque over the stripes, then settles in
        // DEFAULT.
        fadeBackground(backgroundColor, LoadState.DEFAULT);
    }

    private enum LoadState {
        DEFAULT,
        ANIMATING,
        FADING_OUT,
        ERROR
    }
}
