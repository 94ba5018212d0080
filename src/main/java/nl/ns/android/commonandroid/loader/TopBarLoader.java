/*
 * Draws a thin full-width bar whose look depends on a LoaderState: a plain idle color, a looping
 * sweep in which colored segments grow outward from the center, a fade toward a target color, or a
 * solid error color. startLoading starts a Timer whose ticks are posted to the UI thread to run
 * startSweep. Each sweep animates segmentWidth and invalidates, and onDraw paints from the shared
 * fields state, baseColor, segmentColor, segmentWidth and idleColor. stopLoading and onError
 * cancel the timer and call fadeBackground, whose end callback moves state to DEFAULT or ERROR.
 */
package nl.ns.android.commonandroid.loader;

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

import nl.ns.android.activity.R;
import nl.ns.component.common.legacy.ui.util.anim.EmptyAnimatorListener;
import nl.ns.component.common.legacy.ui.util.datetime.DurationInMillis;

/**
 * <p>
 * A simple horizontal loading bar for the top of the view. The color is customizable using
 * {@link #setColors(int[])} where multiple colors are accepted.
 * </p>
 *
 * <p>
 * The supported states are:
 * </p>
 *
 * <ul>
 * <li><i>DEFAULT</i>: Show a single color bar.  See {@link #setBackgroundColor(int)},{@link #setColors(int[])} to set from the outside.</li>
 * <li><i>ANIMATING</i>: Repeatedly sweeping colored segments outward from the center so it looks 'animated'.</li>
 * <li><i>FADING_OUT</i>: Fading the current state from view</li>
 * <li><i>ERROR</i>: Show a error color bar. See {@link #setErrorColor(int)} to set from the outside.</li>
 * </ul>
 *
 * <p>
 * The current state can be forced using the methods
 * </p>
 *
 * <li>{@link #startLoading()}: Show <i>ANIMATING</i></li>
 * <li>{@link #stopLoading()}: Fades the current state with the default background color.</li>
 * <li>{@link #onError()}: Fades the current state with the <i>ERROR</i> color.</li>
 *
 *
 *
 **/
public class TopBarLoader extends View {

    /**
     * Length in milliseconds of the alpha ramp run by fadeBackground.
     */
    public static final int FADE_OUT_DURATION = 500;
    private final Paint paint = new Paint();

    /**
     * Transfer mode that erases pixels to transparent. It is used whenever the color to paint is
     * Color.TRANSPARENT, because painting that color normally would leave the pixels under it
     * unchanged.
     */
    private final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    
    /**
     * Set only by setColors, true when the first color is transparent. The DEFAULT and FADING_OUT
     * overlays then erase the bar instead of painting idleColor.
     */
    private boolean transparentFade;
    
    private LoaderState state = LoaderState.DEFAULT;

    private int errorColor;

    private int[] colors;

    /**
     * The segment grows over baseColor. startSweep copies the last segment color into baseColor,
     * so each new sweep covers the previous sweep's color from the center outward.
     */
    private int segmentColor;
    private int baseColor;

    private ValueAnimator sweepAnimator;

    private ValueAnimator fadeAnimator;

    /**
     * Counts sweeps since the last startLoading and picks the sweep color as colors[sweepStep %
     * colors.length]. With two colors, steps 0, 1, 2 give colors[0], colors[1], colors[0].
     */
    private int sweepStep;

    /**
     * Distance each segment extends to either side of the center, animated from 0 up to half the
     * view width.
     */
    private int segmentWidth;
    /**
     * Color for the DEFAULT state and for the fade overlay. fadeBackground rewrites it on every
     * frame with a rising alpha.
     */
    private int idleColor;

    /**
     * Drives the repeated sweeps. Its tasks run on the timer's own thread, which is why they post
     * to the view.
     */
    private Timer timer;

    public TopBarLoader(Context context) {
        super(context);
        init(context);
    }

    public TopBarLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * Stops the timer's future runs. The field keeps the cancelled instance, so a second call just
     * cancels it again.
     */
    private void cancelTimer() {
    	if (timer != null) { 
    		timer.cancel();
    		timer.purge();
    	}
    }

    private void init(Context context) {
        // Renders the view into its own hardware layer, so the CLEAR transfer mode erases only
        // this view's pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        errorColor = ContextCompat.getColor(context, R.color.ns_rood);
        colors = new int[2];
        colors[0] = ContextCompat.getColor(context, nl.ns.commonandroid.R.color.ns_lichtblauw);
        colors[1] = ContextCompat.getColor(context, R.color.ns_geel);
        // idleColor, segmentColor and baseColor all start as the first color, so the bar first
        // shows solid colors[0].
        idleColor = colors[0];
        setContentDescription(getContext().getString(R.string.loader_lader));
        setFocusable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        segmentColor = colors[0];
        baseColor = colors[0];
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
		// Cancelling on detach stops the timer thread from posting further sweeps to a view that
		// is no longer in a window.
		cancelTimer();
    }
    
    /**
     * Runs once per timer tick on the UI thread. It cancels any sweep still running before
     * building the next one, so only one animator drives segmentWidth.
     */
    private void startSweep() {
        state = LoaderState.ANIMATING;
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
            sweepAnimator = null;
        }

        // Given a single value, the animation runs from 0 to half the width measured now; with a
        // width of 1000 that is 0 to 500.
        sweepAnimator = ValueAnimator.ofInt(getWidth() / 2);

        baseColor = segmentColor;
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSegment(colors[sweepStep % colors.length], (int) animation.getAnimatedValue());
            }
        });
        sweepAnimator.setInterpolator(new AccelerateInterpolator());
        // 950 ms is just under the one-second timer period, so a sweep normally finishes before
        // the next one starts.
        sweepAnimator.setDuration(950);
        sweepAnimator.start();
        sweepStep++;
    }

    private void setSegment(int color, int width) {
        this.segmentColor = color;
        this.segmentWidth = width;

        invalidate();
    }

    /**
     * Fills the whole bar with baseColor, then paints segmentColor over the band from mid -
     * segmentWidth to mid + segmentWidth. With width 1000 and segmentWidth 200 that band is 300 to
     * 700.
     */
    private void drawSegments(Canvas canvas, int baseColor, int segmentColor) {
        int mid = getWidth() / 2;
        paint.setColor(baseColor);

        if (baseColor == Color.TRANSPARENT) {
            paint.setXfermode(clearXfermode);
        } else {
            paint.setXfermode(null);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        paint.setColor(segmentColor);
        if (segmentColor == Color.TRANSPARENT) {
            paint.setXfermode(clearXfermode);
        } else {
            paint.setXfermode(null);

        }
        canvas.drawRect(mid - segmentWidth, 0, mid, getHeight(), paint);
        canvas.drawRect(mid, 0, mid + segmentWidth, getHeight(), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // ERROR and DEFAULT paint one solid color. ANIMATING and FADING_OUT draw the segments, and
        // FADING_OUT also lays idleColor over them as its alpha rises.
        switch (state) {
            case ANIMATING:
                drawSegments(canvas, baseColor, segmentColor);
                break;

            case FADING_OUT: {
                drawSegments(canvas, baseColor, segmentColor);
                paint.setColor(idleColor);
                // With transparentFade the overlay erases instead, so the fade ends on an empty
                // bar.
                paint.setXfermode(transparentFade ? clearXfermode : null);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
            }

            case ERROR: {
                paint.setColor(errorColor);
                paint.setXfermode(null);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
            }

            case DEFAULT: {
                paint.setColor(idleColor);
                paint.setXfermode(transparentFade ? clearXfermode : null);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                break;
            }
        }
    }

    /**
     * Ramps alpha from 0 to 255 over FADE_OUT_DURATION, writing color with that alpha into
     * idleColor on each frame; halfway through, the overlay is about half opaque. When the ramp
     * ends, state becomes target.
     */
    private void fadeBackground(final int color, final LoaderState target) {
        fadeAnimator = ValueAnimator.ofInt(255);
        fadeAnimator.setDuration(FADE_OUT_DURATION);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int fadedColor = Color.argb((Integer) valueAnimator.getAnimatedValue(), Color.red(color), Color.green(color), Color.blue(color));

                setBackgroundColor(fadedColor);
            }
        });
        fadeAnimator.addListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores the end of any animator that is no longer the current fadeAnimator.
                // startLoading clears the field before cancelling, and cancel fires
                // onAnimationEnd, so a cancelled fade cannot move state away from ANIMATING.
                if (animation != fadeAnimator) {
                    return;
                }
                state = target;
                invalidate();
            }
        });
        fadeAnimator.start();
    }


    /**
     * Fade the background with the default background color. See {@link #setColors(int[])}, {@link #setErrorColor(int)}.
     * */
    public void stopLoading() {
		cancelTimer();
        // FADING_OUT keeps drawing the segments while the idle color fades in over them.
        state = LoaderState.FADING_OUT;
        fadeBackground(idleColor, LoaderState.DEFAULT);

    }

    /**
     * Show the error color {@link #setErrorColor(int)}.
     **/
    public void onError() {
		cancelTimer();
        state = LoaderState.FADING_OUT;
        // The fade targets ERROR, so the bar stays solid errorColor until startLoading runs again.
        fadeBackground(errorColor, LoaderState.ERROR);
        
        // Posted to run after the current UI message. The new content description is then
        // announced by focusing the view.
        post(new Runnable() {
            @Override
            public void run() {
                setContentDescription(getContext().getString(R.string.loader_ladenError));
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                requestFocus();
            }
        });
    }

    /**
     * Set the idle background color.
     **/
    @Override
    public void setBackgroundColor(int color) {
        // Does not call super. The color is used only by onDraw and does not change the view's
        // background drawable.
        this.idleColor = color;
        invalidate();
    }


    /**
     * Show the loading animation. Sweeping outward from the center with the specified {@link #setColors(int[])}.
     **/
    public void startLoading() {
        // Clearing the field before cancel makes the end listener ignore this fade, because cancel
        // calls onAnimationEnd.
        if (fadeAnimator != null) {
            ValueAnimator fade = fadeAnimator;
            fadeAnimator = null;
            fade.cancel();
        }
        // Resets idleColor, which may have been left at a faded or error color, to the first
        // color.
        setBackgroundColor(colors[0]);
        state = LoaderState.ANIMATING;
        sweepStep = 0;

		// Without this, repeated calls would leave earlier timers ticking alongside the new one.
		cancelTimer();

		timer = new Timer();
        // The first sweep comes after one second, then one each second until cancelTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        startSweep();
                    }
                });
            }
        }, DurationInMillis.ONE_SECOND, DurationInMillis.ONE_SECOND);

        // Announces loading only if the bar is still ANIMATING two seconds later, so loads stopped
        // sooner are not announced.
        postDelayed(new Runnable() {
			@Override
			public void run() {
				if (state == LoaderState.ANIMATING) {
					setContentDescription(getContext().getString(R.string.loader_laden));
					sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
					requestFocus();
				}
			}
		}, 2000L);
    }

    /**
     * Set the base and sweep colors
     **/
    public void setColors(int[] colors) {
        // The array must hold at least one element because colors[0] is read here. It also feeds
        // the sweep color cycle.
        this.colors = colors;
        this.idleColor = colors[0];

        this.segmentColor = colors[0];
        this.baseColor = colors[0];
        transparentFade = this.idleColor == Color.TRANSPARENT;
    }

    /**
     * Set the error color
     **/
    public void setErrorColor(int color) {
        errorColor = color;
    }

    /**
     * Current state.
     **/
    private enum LoaderState {
        DEFAULT,
        ANIMATING,
        FADING_OUT,
        ERROR
    }
}
