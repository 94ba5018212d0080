package nl.ns.android.service.backendapis.reisinfo.domain;

import java.math.BigInteger;

/**
 * Maps discount kinds to a numeric code and a percentage. fromCode looks up by code and throws
 * when no constant matches, while fromPercentage looks up by percentage and falls back to
 * NO_DISCOUNT.
 */
public enum DiscountType {
    NO_CHARGE(null, 100),
    DISCOUNT_40_PERCENT(2500, 40),
    DISCOUNT_20_PERCENT(1500, 20),
    FIP_DISCOUNT(700, 50),
    NO_DISCOUNT(0, 0);

    private final Integer value;
    private final int discountPercentage;

    DiscountType(Integer value, int percentage) {
        this.value = value;
        discountPercentage = percentage;
    }

    public static DiscountType fromCode(BigInteger code) {
        for (DiscountType item : values()) {
            Integer value = item.value;
            // NO_CHARGE has a null code, so it is skipped and can never be found by code; intValue
            // keeps only the low 32 bits of a large BigInteger.
            if (value != null && value == code.intValue()) {
                return item;
            }
        }
        throw new IllegalArgumentException("Couldn't find class returned: " + code);
    }

    public static DiscountType fromPercentage(int percentage) {
        for (DiscountType item : values()) {
            // The percentages are unique, so at most one constant matches: 40 gives
            // DISCOUNT_40_PERCENT, and 30 falls through to NO_DISCOUNT.
            if (item.discountPercentage == percentage) {
                return item;
            }
        }
        return NO_DISCOUNT;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    public int getValue() {
        // Unboxes the code, so for NO_CHARGE, whose code is null, this throws
        // NullPointerException.
        return value;
    }
}
