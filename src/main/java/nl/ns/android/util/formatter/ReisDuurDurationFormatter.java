/*
 * Holds a context and a chosen FormatterType and hands each format call to FormattedDuration with
 * the matching library type, so one formatter serves any number of durations.
 */
package nl.ns.android.util.formatter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.component.planner.formatter.FormattedDuration;

/**
 * Formats a travel duration in minutes for display, e.g. 2:04 for 124 minutes with
 * {@link FormatterType#COLON}.
 */
public class ReisDuurDurationFormatter {

    /**
     * Each constant carries the FormattedDuration.Type it stands for; COLON is the only one.
     */
    public enum FormatterType {
        COLON(FormattedDuration.Type.HoursColonMinutes);

        private final FormattedDuration.Type type;

        FormatterType(FormattedDuration.Type type) {
            this.type = type;
        }
    }

    private final Context context;
    private final FormatterType formatterType;

    public ReisDuurDurationFormatter(@NonNull Context context, @NonNull FormatterType formatterType) {
        this.context = context;
        this.formatterType = formatterType;
    }

    /**
     * An unknown duration gives an empty text.
     */
    @NonNull
    public String format(@Nullable Integer durationInMinutes) {
        if (durationInMinutes == null) {
            return "";
        }
        // The Integer is unboxed only after the null check; zero and negative values are passed on
        // unchanged.
        return FormattedDuration.getFormattedDuration(context, durationInMinutes, formatterType.type).getText();
    }
}
