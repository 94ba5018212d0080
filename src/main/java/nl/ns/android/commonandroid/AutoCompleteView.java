/*
 * A RelativeLayout that inflates a text field and a cancel button, and reports edits, focus
 * changes and cancel clicks to one AutoCompleteListener. Each real text change is reported twice:
 * at once, and again after autoCompleteDelay milliseconds on a Timer, with any earlier pending
 * report cancelled. When the field gains focus, the cancel button appears and the view grows while
 * its margins shrink; losing focus or pressing cancel reverses this. The Timer is shared by the
 * text watcher and the attach/detach callbacks, which cancel it when the view leaves the window.
 */
package nl.ns.android.commonandroid;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

import nl.ns.component.common.legacy.ui.util.EmptyTextWatcher;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.legacy.commonandroid.util.DefaultAnimationListener;
import nl.ns.spaghetti.R;
import nl.ns.spaghetti.databinding.AutocompleteViewBinding;

/**
 * View for autocomplete text.
 */
public class AutoCompleteView extends RelativeLayout {
    /**
     * Delay in milliseconds, used unless the autoCompleteDelay XML attribute gives another value.
     */
    public static final int DEFAULT_AUTO_COMPLETE_DELAY = 250;
    /**
     * Inflated in a field initializer, so the binding already exists when the constructor body
     * adds the text watcher.
     */
    private final AutocompleteViewBinding binding = AutocompleteViewBinding.inflate(LayoutInflater.from(getContext()), this);
    private int autoCompleteDelay = DEFAULT_AUTO_COMPLETE_DELAY;
    private AutoCompleteListener listener;
    /**
     * Replaced on every accepted text change and set to null on detach; any code using it must
     * allow for null.
     */
    private Timer timer;
    private final EmptyTextWatcher textWatcher = new EmptyTextWatcher() {
        // Trimmed text from before the current edit, written by beforeTextChanged and read by
        // afterTextChanged.
        private String previousText = "";

        @Override
        public void afterTextChanged(Editable e) {
            final String text = e.toString().trim();
            // The comparison trims and ignores case, so changing "Utrecht" to "utrecht " produces
            // no callbacks at all.
            if (previousText.equalsIgnoreCase(text)) {
                return;
            }
            // Cancelling drops the pending delayed report, so only the last edit in a burst fires
            // it: three keystrokes 100 ms apart with a 250 ms delay give three immediate reports
            // but one delayed report, 250 ms after the last key.
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            if (listener != null) {
                listener.onTextChangedImmediate(StringUtil.nullToEmpty(text));
            }
            // A cancelled Timer cannot schedule again, so a new one is needed for every change.
            timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own background thread, not the UI thread, and
                            // reads whichever listener is set at that moment.
                            if (listener != null) {
                                listener.onTextChangeWithDelay(StringUtil.nullToEmpty(text));
                            }
                        }
                    },
                    autoCompleteDelay);
        }

        @Override
        public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            // The platform calls this before afterTextChanged for the same edit, so previousText
            // holds the text as it was before that edit.
            previousText = text.toString().trim();
        }
    };

    private final int baseHeight;
    /**
     * When false, animateHeight does nothing, so listeners also never get animationComplete.
     */
    private boolean useExpandAnimation = true;
    private final int heightRange;
    private final long animationDuration;

    public AutoCompleteView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * public constructor.
     *
     * @param context of the view.
     * @param attrs   extra attributes.
     */
    public AutoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        binding.autoCompleteText.addTextChangedListener(textWatcher);

        if (attrs != null) {
            // XML attributes are read only when attrs is given; the one-argument constructor keeps
            // the defaults.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AutoCompleteView);

            try {
                autoCompleteDelay = array.getInt(R.styleable.AutoCompleteView_autoCompleteDelay, DEFAULT_AUTO_COMPLETE_DELAY);
                useExpandAnimation = array.getBoolean(R.styleable.AutoCompleteView_autoCompleteUseExpandAnimation, true);
                String hint = array.getString(R.styleable.AutoCompleteView_autoCompleteHint);
                if (!StringUtil.isNullOrEmpty(hint)) {
                    setAutoCompleteHint(hint);
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                array.recycle();
            }

        }
        // The results are used directly as pixel sizes for layoutParams in animateHeight.
        baseHeight = DensityExtensionsKt.getDp(45);
        heightRange = DensityExtensionsKt.getDp(8);
        animationDuration = 200L;

        binding.autoCompleteText.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        binding.cancelAutoComplete.setOnClickListener(this::onCancelClicked2);
    }

    /**
     * Animation effect for expanding and collapsing the input field. To make it more pronounced for
     * expanding, the animation changes both the margins and the height.
     *
     * @param baseHeight    initial height
     * @param heightRange   height for animation
     * @param duration      animation duration
     * @param toBiggerState expanding or collapsing
     */
    private void animateHeight(int baseHeight, int heightRange, long duration, final boolean toBiggerState) {
        if (useExpandAnimation) {
            Animation heightAnimation =
                    new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation transformation) {

                            // Expanding with base 45 and range 8: at time 0 the margin is 8 and
                            // the height is 45; at 0.5 the margin is 4 and the height is 49; at 1
                            // the margin is 0 and the height is 53. Collapsing runs the same
                            // values in reverse.
                            float margin = toBiggerState ? heightRange - interpolatedTime * heightRange : interpolatedTime * heightRange;

                            final int height = (int) (baseHeight + heightRange - margin);

                            // Requires the parent to give MarginLayoutParams; any other type makes
                            // this cast throw ClassCastException.
                            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                            layoutParams.height = height;

                            // Only the left, top and right margins change; the bottom margin is
                            // left as it was.
                            layoutParams.leftMargin = (int) margin;
                            layoutParams.topMargin = (int) margin;
                            layoutParams.rightMargin = (int) margin;

                            setLayoutParams(layoutParams);
                        }
                    };
            heightAnimation.setAnimationListener(
                    new DefaultAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (listener != null) {
                                listener.animationComplete(toBiggerState);
                            }
                        }
                    });
            heightAnimation.setFillAfter(true);
            heightAnimation.setDuration(duration);
            this.startAnimation(heightAnimation);
        }
    }

    private void onFocusChanged(final View view, final boolean hasFocus) {
        // The cancel button is visible only while the text field has focus.
        binding.cancelAutoComplete.setVisibility(hasFocus ? VISIBLE : GONE);
        animateHeight(baseHeight, heightRange, animationDuration, hasFocus);
        if (listener != null) {
            listener.onFocusChange(view, hasFocus);
        }
    }

    private void onCancelClicked2(final View view) {
        // The view is reset before the listener hears of the cancel, so the listener sees an empty
        // field.
        backToNormalState();

        if (listener != null) {
            listener.onCancelClicked();
        }
    }

    /**
     * Method used to reset the autocomplete view to it's normal state.
     */
    public void backToNormalState() {
        // Clearing the text runs the text watcher; if the field held text, the listener gets an
        // immediate "" and a delayed "".
        binding.autoCompleteText.setText(null);
        animateHeight(baseHeight, heightRange, animationDuration, false);
        // Requires the view's context to be an Activity. If the text field is the focused view,
        // clearing its focus also calls onFocusChanged with false.
        removeFocusAndHideKeyboard((Activity) getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creating a Timer here means onDetachedFromWindow always has one to cancel.
        timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pending delayed report once the view has left the window; the null lets the
        // text watcher skip cancelling.
        timer.cancel();
        timer.purge();
        timer = null;
    }

    /**
     * Convenience method for removing focus from the EditText (so that it gives the autocomplete a
     * different height) and to hide the virtual keyboard.
     *
     * @param activity the containing activity.
     */
    @SuppressWarnings("WeakerAccess")
    public void removeFocusAndHideKeyboard(@NonNull final Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // If there is no input method service or no focused view, neither the keyboard nor the
        // focus is touched.
        if (null != imm) {
            View view = activity.getCurrentFocus();
            if (null != view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        }
    }

    /**
     * Set the hint to use for the autocomplete textview.
     *
     * @param hint to display in autocomplete textview.
     */
    public void setAutoCompleteHint(String hint) {
        binding.autoCompleteText.setHint(hint);
    }

    public void setAutoCompleteListener(AutoCompleteListener listener) {
        this.listener = listener;
    }

    public void setFocus() {
        // post puts the focus request on the UI thread's queue, so it runs after the current call
        // returns rather than during it.
        post(
                () -> {
                    binding.autoCompleteText.requestFocus();
                });
    }

    /**
     * interface used for callbacks in the view.
     */
    public interface AutoCompleteListener {

        void onCancelClicked();

        void onFocusChange(View view, boolean hasFocus);

        /**
         * Called on the UI thread for every edit that survives the trimmed, case-insensitive
         * check.
         */
        void onTextChangedImmediate(String text);

        /**
         * Called from the Timer's background thread, not the UI thread.
         */
        void onTextChangeWithDelay(String text);

        /**
         * Called only when the expand animation is enabled; expanded is true after growing and
         * false after collapsing.
         */
        void animationComplete(boolean expanded);
    }
}
