/*
 * Lists the fare levels a price can carry, each with a text code used in the price data and a
 * discount percentage, and finds a constant from either value.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import nl.ns.commonandroid.util.Optional;

public enum PrijsStelling
{
    VOL_TARIEF("0", 0),
    KORTING_20("1500", 20),
    KORTING_40("2500", 40),
    GRATIS("", 100);

    private final String code;
    private int korting;

    private PrijsStelling(String code, int korting)
    {
        this.code = code;
        this.korting = korting;
    }

    public static Optional<PrijsStelling> fromCode(String code)
    {
        for (PrijsStelling prijsStelling : values())
        {
            // Codes are compared ignoring case, and a null code gives absent.
            if (prijsStelling.code.equalsIgnoreCase(code))
            {
                return Optional.of(prijsStelling);
            }
        }
        return Optional.absent();
    }

    public static Optional<PrijsStelling> fromKorting(int korting)
    {
        // Only an exact percentage matches, so fromKorting(40) gives KORTING_40 while
        // fromKorting(30) gives absent.
        for (PrijsStelling prijsStelling : values())
        {
            if (prijsStelling.korting == korting)
            {
                return Optional.of(prijsStelling);
            }
        }
        return Optional.absent();
    }

    public String getCode()
    {
        return code;
    }
}
