/*
 * A text view that shows a formatted duration, optionally with a clock icon to its left. XML
 * attributes pick the format and the icon at construction. setDuration fills the text and the
 * accessibility description from the same FormattedDuration, and setColor colors the text and the
 * icon together.
 */
package nl.ns.android.commonandroid.basicviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import nl.ns.component.planner.formatter.FormattedDuration;
import nl.ns.spaghetti.R;

public final class DurationView extends AppCompatTextView {
    private final FormattedDuration.Type format;

    public DurationView(Context context) {
        this(context, null);
    }

    public DurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int format;
        boolean showIcon;
        // With null attrs the defaults below apply: format index 0 and the icon shown.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DurationView);
        try {
            format = a.getInt(R.styleable.DurationView_durationFormat, 0);
            showIcon = a.getBoolean(R.styleable.DurationView_durationShowIcon, true);
        } finally {
            a.recycle();
        }
        this.format = toFormatType(format);

        if (showIcon) {
             setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, nl.ns.nessie.icons.R.drawable.ic_nes_16x16_clock), null, null, null);
            setGravity(Gravity.CENTER);
        }
    }

    private FormattedDuration.Type toFormatType(int index) {
        // Maps the durationFormat attribute: 0 is hours:minutes and 1 is minutes only; any other
        // value throws while the view is being built.
        switch (index) {
            case 0:
                return FormattedDuration.Type.HoursColonMinutes;
            case 1:
                return FormattedDuration.Type.MinutesOnly;
            default:
                throw new IllegalArgumentException("Unexpected value: " + index);
        }
    }

    public void setColor(@ColorInt int color) {
        setTextColor(color);
        // Index 0 of the compound drawables is the left one, where the clock icon is placed; it is
        // tinted only if present.
        if (getCompoundDrawables()[0] != null) {
            getCompoundDrawables()[0].setTint(color);
        }
    }

    public void setDuration(int duration) {
        FormattedDuration fd = FormattedDuration.getFormattedDuration(getContext(), duration, format);
        setText(fd.getText());
        setContentDescription(fd.getContentDescription());
    }
}
