/*
 * Shows a time as HH:mm with an optional signed delay beside it, coloured by the delay's sign.
 * Construction inflates the binding and then reads styled attributes for font padding, text sizes
 * and the negative-delay colour. The update method sets text, visibility and colours from a time,
 * a delay and a ghost flag. It resets the time colour on every call, and the delay colour whenever
 * the delay is shown or the ghost flag is set.
 */
package nl.ns.android.commonandroid.times;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.TypefaceCompat;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.annotation.Nullable;

import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.nessie.components.R;
import nl.ns.spaghetti.databinding.TrainTimeViewBinding;

/**
 * Timetable view with time and delay info
 */
public final class TrainTimeView extends LinearLayoutCompat {

    private static final int colorTextGhost = R.color.TextGhost;
    private static final int colorTextDefault = R.color.TextDefault;
    private static final int colorTextAlert = R.color.TextAlert;
    private static final int colorTextWarning = R.color.TextWarning;

    private static final int[] styleableTrainTime = nl.ns.spaghetti.R.styleable.TrainTimeView;
    private static final int attrIncludeFontPadding = nl.ns.spaghetti.R.styleable.TrainTimeView_treintijd_includeFontPadding;
    private static final int attrTimeTextSize = nl.ns.spaghetti.R.styleable.TrainTimeView_treintijd_tijd_textsize;
    private static final int attrDelayTextSize = nl.ns.spaghetti.R.styleable.TrainTimeView_treintijd_vertraging_textsize;
    private static final int attrNegativeDelayColor = nl.ns.spaghetti.R.styleable.TrainTimeView_treintijd_negatieve_vertraging_color;
    private int positiveDelayColor;
    private int negativeDelayColor;
    /**
     * Initialised as a field, so the layout is inflated into this view after the super constructor
     * and before applyAttributes, which needs both text views.
     */
    private final TrainTimeViewBinding binding = TrainTimeViewBinding.inflate(LayoutInflater.from(getContext()), this);

    public TrainTimeView(Context context) {
        this(context, null);
    }

    public TrainTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // By default, positive and zero delays use the alert colour and negative ones the warning
        // colour, unless the attribute overrides the latter.
        positiveDelayColor = ContextCompat.getColor(getContext(), colorTextAlert);
        negativeDelayColor = ContextCompat.getColor(getContext(), colorTextWarning);
        TypedArray ta = context.obtainStyledAttributes(attrs, styleableTrainTime);
        try {
            binding.trainTime.setIncludeFontPadding(ta.getBoolean(attrIncludeFontPadding, true));
            if (ta.hasValue(attrTimeTextSize)) {
                // The size is read in pixels and set with COMPLEX_UNIT_PX so it is not scaled
                // again; the -1 fallback is never used because of the hasValue check.
                binding.trainTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(attrTimeTextSize, -1));
            }
            if (ta.hasValue(attrDelayTextSize)) {
                binding.trainTimeDelay.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(attrDelayTextSize, -1));
            }
            if (ta.hasValue(attrNegativeDelayColor)) {
                negativeDelayColor = ta.getColor(attrNegativeDelayColor, 0xFFFF00FF);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            ta.recycle();
        }

        // In vertical orientation a negative top margin pulls the delay 4dp up towards the time;
        // the cast assumes the delay view has LinearLayoutCompat params.
        if (!isInEditMode() && getOrientation() == LinearLayoutCompat.VERTICAL) {
            ViewGroup.MarginLayoutParams lp = (LayoutParams) binding.trainTimeDelay.getLayoutParams();
            lp.setMargins(0, DensityExtensionsKt.getDp(-4), 0, 0);
            binding.trainTimeDelay.setLayoutParams(lp);
        }
    }

    private int delayColor(int delay) {
        return delay < 0
                ? negativeDelayColor
                : positiveDelayColor;
    }

    private String delayPrefix(int delay) {
        // A thin space separates time and delay, and only positive delays get an explicit plus
        // because a negative int already prints its minus: 3 gives thin space +3, and -2 gives
        // thin space -2.
        return (delay > 0) ? "\u2009+" : "\u2009";
    }

    public void setBoldDelay(boolean bold) {
        // Rebuilds the delay typeface from the current one, with weight 700 for bold or 400 for
        // regular, and never italic.
        Typeface trainTimeDalyTypeface = binding.trainTimeDelay.getTypeface();
        binding.trainTimeDelay.setTypeface(
                TypefaceCompat.create(
                        getContext(),
                        trainTimeDalyTypeface,
                        (bold) ? 700 : 400,
                        false
                )
        );
    }

    public void setBoldTime(boolean bold) {
        Typeface trainTime = binding.trainTime.getTypeface();
        binding.trainTime.setTypeface(
                TypefaceCompat.create(
                        getContext(),
                        trainTime,
                        (bold) ? 700 : 400,
                        false
                )
        );
    }

    /**
     * Lasts only until the next update that shows a delay or sets the ghost flag, since that call
     * recolours the delay.
     */
    public void setDelayedTextColor(int delayedTextColor) {
        binding.trainTimeDelay.setTextColor(delayedTextColor);
    }

    /**
     * Overwritten by the next update call, which always sets the time colour.
     */
    public void setTextColor(@ColorInt int color) {
        binding.trainTime.setTextColor(color);
    }

    @SuppressLint("SetTextI18n")
    public void update(@Nullable ZonedDateTime time, int delay, boolean isGhost) {
        // A null time leaves the previously shown time text in place.
        if (time != null) {
            binding.trainTime.setText(time.format(DateTimeFormatter.ofPattern("HH:mm")));
        }

        // A zero delay hides the delay view entirely; a delay of 5 shows thin space +5 in the
        // alert colour.
        if (delay != 0) {
            binding.trainTimeDelay.setVisibility(VISIBLE);
            binding.trainTimeDelay.setText(delayPrefix(delay) + delay);
            binding.trainTimeDelay.setTextColor(delayColor(delay));
        } else {
            binding.trainTimeDelay.setVisibility(GONE);
        }

        // Ghost styling overrides the delay colour chosen above for both texts.
        if (isGhost) {
            binding.trainTime.setTextColor(ContextCompat.getColor(getContext(), colorTextGhost));
            binding.trainTimeDelay.setTextColor(ContextCompat.getColor(getContext(), colorTextGhost));
        } else {
            binding.trainTime.setTextColor(ContextCompat.getColor(getContext(), colorTextDefault));
            if (delay != 0) {
                binding.trainTimeDelay.setTextColor(delayColor(delay));
            }
        }
    }
}
