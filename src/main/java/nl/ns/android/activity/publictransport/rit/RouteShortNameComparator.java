package nl.ns.android.activity.publictransport.rit;

import androidx.annotation.NonNull;

import java.util.Comparator;

import javax.annotation.Nullable;

import nl.ns.component.common.legacy.ui.util.StringUtil;

/**
 * The route short name comparator compares route short names like:
 * 19, 16, T, 400, 24, RE135, RE136, RE200, IC710, IC240, IC700, ICE11, ICE11
 */
public class RouteShortNameComparator implements Comparator<String> {

    /**
     * A route name split into a letter code and an optional number; a number that does not parse
     * stays null.
     */
    private static final class Line implements Comparable<Line> {
        private final String code;

        @Nullable
        private Integer number;

        private Line(String code, String number) {
            this.code = code;

            if (!StringUtil.isNullOrEmpty(number)) {
                try {
                    this.number = Integer.parseInt(number);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        @Override
        public int compareTo(@NonNull Line o) {
            // order breakdown
            // 1. Items with a numeric value
            // 2. Items without a numeric value

            int comparedNumber = 0;

            // Named numbers sort numerically, so 24 comes before 135 instead of after it as text.
            if (this.number != null && o.number != null) {
                comparedNumber = this.number.compareTo(o.number);
            } else if (this.number != null) {
                // this item has a numeric value, it should be before
                return -1;
            } else if (o.number != null) {
                // the other has a numeric value, this should be after
                return 1;
            }

            if (comparedNumber == 0) {
                // Equal or missing numbers fall back to comparing the letter code.
                comparedNumber = this.code.compareTo(o.code);
            }

            return comparedNumber;
        }
    }

    /**
     * Only the first letter becomes the code; the rest after it is the number. In "ICE11" the code
     * is "I" and "CE11" does not parse, so it has no number. A name with no letter keeps an empty
     * code and uses the whole string as the number.
     */
    private Line getLine(String line) {
        final StringBuilder number = new StringBuilder();
        final char[] numberChars = line.toCharArray();

        // only the first letter is taken as the code, the rest after it as the number
        int endLabel = 0;
        for (int i = 0; i < numberChars.length; i++) {
            char numberChar = numberChars[i];
            if (Character.isLetter(numberChar)) {
                number.append(numberChar);
                endLabel = i + 1;
                break;
            }
        }

        return new Line(number.toString(), line.substring(endLabel, line.length()));
    }

    @Override
    public int compare(String o1, String o2) {
        final Line number1 = getLine(o1);
        final Line number2 = getLine(o2);

        return number1.compareTo(number2);
    }
}
