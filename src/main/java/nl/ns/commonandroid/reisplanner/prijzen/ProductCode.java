/*
 * Lists the ticket products that prices are grouped by, each with its numeric text code, and maps
 * a code back to its constant. A code that matches nothing, or a null code, gives absent.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import nl.ns.commonandroid.util.Optional;

public enum ProductCode
{
    ENKELE_REIS("5900"),
    RETOUR("5901"),
    TRAJECT_VRIJ_JAAR("5158"),
    TRAJECT_VRIJ_MAAND("5159"),
    BUSINESS_CARD("5113");

    private final String code;

    private ProductCode(String code)
    {
        this.code = code;
    }

    public static Optional<ProductCode> fromCode(String code)
    {
        for (ProductCode productCode : values())
        {
            if (productCode.code.equalsIgnoreCase(code))
            {
                return Optional.of(productCode);
            }
        }

        return Optional.absent();
    }

    public String getCode()
    {
        return code;
    }
}
