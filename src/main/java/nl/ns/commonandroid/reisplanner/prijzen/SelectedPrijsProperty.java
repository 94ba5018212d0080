/*
 * Holds a choice of product, discount level and class that Prijzen.getPrijsVoor turns into a price
 * lookup. Equality covers all three fields, so two selections with the same values can stand in
 * for each other in comparisons.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import java.io.Serializable;

import nl.ns.commonandroid.reisplanner.Klasse;
import nl.ns.commonandroid.util.Objects;

public final class SelectedPrijsProperty implements Serializable
{
    private static final long serialVersionUID = -9016745143917509746L;

    /**
     * Single journey, full fare, second class. getPrijsVoor uses this when it is given a null
     * selection.
     */
    public static final SelectedPrijsProperty DEFAULT = new SelectedPrijsProperty(ProductCode.ENKELE_REIS, PrijsStelling.VOL_TARIEF, Klasse.KLASSE_2);

    private final ProductCode   productCode;
    private final PrijsStelling prijsStelling;
    private final Klasse        klasse;

    public SelectedPrijsProperty(ProductCode productCode, PrijsStelling prijsStelling, Klasse klasse)
    {
        this.productCode = productCode;
        this.prijsStelling = prijsStelling;
        this.klasse = klasse;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        // instanceof also rejects null, so equals(null) returns false.
        if (other instanceof SelectedPrijsProperty)
        {
            SelectedPrijsProperty selectedPrijsProperty = (SelectedPrijsProperty) other;

            return Objects.equal(productCode, selectedPrijsProperty.productCode)
                    && Objects.equal(prijsStelling, selectedPrijsProperty.prijsStelling)
                    && Objects.equal(klasse, selectedPrijsProperty.klasse);
        }

        return false;
    }

    public Klasse getKlasse()
    {
        return this.klasse;
    }

    public PrijsStelling getPrijsStelling()
    {
        return this.prijsStelling;
    }

    public ProductCode getProductCode()
    {
        return this.productCode;
    }

    @Override
    public int hashCode()
    {
        // Uses the same three fields that equals compares.
        return Objects.hashCode(productCode, prijsStelling, klasse);
    }
}
