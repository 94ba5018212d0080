/*
 * Compound horizontal view that shows a track string as a number part and a letter suffix, next to
 * an optional label. The constructor inflates the three text views into itself, then applies
 * optional text sizes and label visibility from XML attributes. setText splits the track string
 * with two patterns and shows the label only for non-empty input. update combines setText with a
 * colour choice for all three texts: the default colour when isActual is true, the changed colour
 * otherwise.
 */
package nl.ns.component.planner.track;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.ns.component.planner.databinding.TrackViewBinding;
import nl.ns.nessie.components.R;

public class TrackView extends LinearLayoutCompat {

    /**
     * One or more ASCII letters; the last such run becomes the suffix.
     */
    private static final Pattern letterPattern = Pattern.compile("([a-zA-Z]+)");
    /**
     * Digits and hyphens, so a range such as 12-14 stays one match; the last such run becomes the
     * number.
     */
    private static final Pattern numberPattern = Pattern.compile("[\\d\\-]+");

    private final TrackViewBinding binding;

    public TrackView(@NonNull Context context) {
        this(context, null);
    }

    public TrackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrackView(@NonNull Context context, @Nullable AttributeSet attrs, @StyleRes int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        binding = TrackViewBinding.inflate(LayoutInflater.from(context), this);

        // In the layout editor, or when no attributes are given, no attribute is read.
        if (isInEditMode() || attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, nl.ns.component.planner.R.styleable.TrackView);
        try {
            if (typedArray.hasValue(nl.ns.component.planner.R.styleable.TrackView_track_labelTextSize)) {
                // The -1 default is not used because hasValue was checked first; the size is
                // already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling it
                // again.
                int textSize = typedArray.getDimensionPixelSize(nl.ns.component.planner.R.styleable.TrackView_track_labelTextSize, -1);
                binding.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (typedArray.hasValue(nl.ns.component.planner.R.styleable.TrackView_track_trackNumberTextSize)) {
                int textSize = typedArray.getDimensionPixelSize(nl.ns.component.planner.R.styleable.TrackView_track_trackNumberTextSize, -1);
                binding.trackNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (typedArray.hasValue(nl.ns.component.planner.R.styleable.TrackView_track_trackSuffixTextSize)) {
                int textSize = typedArray.getDimensionPixelSize(nl.ns.component.planner.R.styleable.TrackView_track_trackSuffixTextSize, -1);
                binding.trackSuffix.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // The label stays visible unless track_showLabel is set to false, though the next
            // setText decides visibility again.
            setLabelVisible(typedArray.getBoolean(nl.ns.component.planner.R.styleable.TrackView_track_showLabel, true));
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    public void setLabelVisible(boolean visible) {
        binding.label.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setText(String track) {
        String letters = "";
        String numbers = "";

        if (track != null) {
            Matcher numberMatcher = numberPattern.matcher(track);
            // Each find overwrites the result, so only the last match is kept: "12-14ab" gives
            // "12-14" and "ab", while "4a 5b" gives "5" and "b".
            while (numberMatcher.find()) {
                numbers = numberMatcher.group();
            }

            Matcher letterMatcher = letterPattern.matcher(track);
            while (letterMatcher.find()) {
                letters = letterMatcher.group();
            }
        }

        binding.trackNumber.setText(numbers);
        binding.trackSuffix.setText(letters);
        // The label is shown for any non-empty track, even one with no matches such as "?", and
        // hidden for null or "", which overrides the showLabel attribute.
        setLabelVisible(track != null && !track.isEmpty());
    }

    public void setTextColor(@ColorInt int color) {
        binding.trackNumber.setTextColor(color);
        binding.trackSuffix.setTextColor(color);
        binding.label.setTextColor(color);
    }

    public void setTypeface(@NonNull Typeface typeface) {
        binding.trackNumber.setTypeface(typeface);
        binding.trackSuffix.setTypeface(typeface);
        binding.label.setTypeface(typeface);
    }

    public void update(@Nullable String track, boolean isActual, @ColorInt int changedColor) {
        // Uses the TextDefault colour from the components resources as the default colour.
        update(track, isActual, ContextCompat.getColor(getContext(), R.color.TextDefault), changedColor);
    }

    public void update(@Nullable String track, boolean isActual, @ColorInt int defaultColor, @ColorInt int changedColor) {
        setText(track);
        // The chosen colour goes to the number, suffix and label alike.
        if (isActual) {
            setTextColor(defaultColor);
        } else {
            setTextColor(changedColor);
        }
    }
}
