/*
 * Holds one part of a journey price: the amount charged for the stretch from van to naar and the
 * carrier that charges it. Instances come only from create, which looks up the carrier by its text
 * code.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import java.io.Serializable;
import java.math.BigDecimal;

import nl.ns.commonandroid.util.Optional;

public class PrijsDeel implements Serializable
{
    private static final long serialVersionUID = -3872368939465505407L;
    private BigDecimal bedrag;
    private String              van;
    private String              naar;
    private FinancieleVervoerder financieleVervoerder;

    private PrijsDeel()
    {
    }

    public static PrijsDeel create(BigDecimal bedrag, String van, String naar, String code)
    {
        PrijsDeel prijsDeel = new PrijsDeel();
        prijsDeel.bedrag = bedrag;
        prijsDeel.van = van;
        prijsDeel.naar = naar;
        Optional<FinancieleVervoerder> optionalFinancieleVervoerder = FinancieleVervoerder.fromCode(code);
        // An unknown or null code leaves the carrier null, and getFinancieleVervoerder then
        // returns absent instead of failing.
        if (optionalFinancieleVervoerder.isPresent())
        {
            prijsDeel.financieleVervoerder = optionalFinancieleVervoerder.get();
        }
        return prijsDeel;
    }

    public BigDecimal getBedrag()
    {
        return bedrag;
    }

    public Optional<FinancieleVervoerder> getFinancieleVervoerder()
    {
        return Optional.fromNullable(financieleVervoerder);
    }

    public String getNaar()
    {
        return naar;
    }

    public String getVan()
    {
        return van;
    }
}
