/*
 * Turns whole cents into an exact decimal amount without rounding: BigDecimal.valueOf keeps the
 * cents as the unscaled value.
 */
package nl.ns.commonandroid.util;

import java.math.BigDecimal;

public final class CentsToBigDecimalConverter {

    private CentsToBigDecimalConverter() {
    }

    /**
     * Moves the decimal point, so 1234 cents with scale 2 gives 12.34.
     */
    public static BigDecimal convert(long cents, int scale) {
        return BigDecimal.valueOf(cents, scale);
    }
}
