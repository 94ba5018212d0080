/*
 * A text view that shows a minute count formatted by FormattedDuration, optionally with a clock
 * icon on its left. The format and the icon choice come from XML attributes read once in the
 * constructor. setDuration sets both the visible text and the content description, and setColor
 * recolors the text and the icon together.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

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

    private final FormattedDuration.Type formatType;

    public DurationView(Context context) {
        this(context, null);
    }

    public DurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int format;
        boolean showIcon;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DurationView);
        try {
            // Attribute value 0, the default, maps to hours:minutes and 1 maps to minutes only;
            // see getFormatType.
            format = typedArray.getInt(R.styleable.DurationView_durationFormat, 0);
            showIcon = typedArray.getBoolean(R.styleable.DurationView_durationShowIcon, true);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
        formatType = getFormatType(format);

        if (showIcon) {
            setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, nl.ns.nessie.icons.R.drawable.ic_nes_16x16_clock), null, null, null);
            setGravity(Gravity.CENTER);
        }
    }

    private FormattedDuration.Type getFormatType(int format) {
        FormattedDuration.Type formatType;
        switch (format) {
            case 0:
                formatType = FormattedDuration.Type.HoursColonMinutes;
                break;
            case 1:
                formatType = FormattedDuration.Type.MinutesOnly;
                break;
            default:
                // Any other value throws here, so a bad durationFormat in a layout fails as soon
                // as the view is constructed.
                throw new IllegalArgumentException("Unexpected value: " + format);
        }
        return formatType;
    }

    public void setColor(@ColorInt int color) {
        setTextColor(color);
        // Index 0 is the left compound drawable. It stays null when durationShowIcon is false, and
        // then only the text is colored.
        if (getCompoundDrawables()[0] != null) {
            getCompoundDrawables()[0].setTint(color);
        }
    }

    public void setDuration(int minutes) {
        FormattedDuration formattedDuration = FormattedDuration.getFormattedDuration(getContext(), minutes, formatType);
        setText(formattedDuration.getText());
        // Screen readers get the formatter's separate description text rather than the visible
        // text.
        setContentDescription(formattedDuration.getContentDescription());
    }
}
