/*
 * Holds one ticket price: the amount plus the class, discount level and product it applies to.
 * Prices are combined by add, which returns a new Prijs and leaves this one unchanged. They are
 * compared by value through equals and hashCode, so they can serve as map keys or be matched in
 * collections.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import java.io.Serializable;
import java.math.BigDecimal;

import nl.ns.commonandroid.reisplanner.Klasse;

public class Prijs implements Serializable
{

    private static final long serialVersionUID = -1544362567211500138L;

    private Klasse        prijsKlasse;
    private PrijsStelling prijsStelling;
    private final BigDecimal    productPrijs;
    private ProductCode productCode;

    /**
     * Sets only the amount, leaving class, discount level and product code null, so isEnkeleReis
     * and isRetour both return false.
     */
    public Prijs(BigDecimal productPrijs)
    {
        this.productPrijs = productPrijs;
    }

    public Prijs(Klasse prijsKlasse, PrijsStelling prijsStelling, BigDecimal productPrijs, ProductCode productCode)
    {
        this.prijsKlasse = prijsKlasse;
        this.prijsStelling = prijsStelling;
        this.productPrijs = productPrijs;
        this.productCode = productCode;
    }

    /**
     * Adds the given amount and copies the other three fields. The sum keeps the larger scale, so
     * 12.5 plus 1.40 gives 13.90.
     */
    public Prijs add(BigDecimal viaPrijs)
    {
        return new Prijs(
                this.prijsKlasse,
                this.prijsStelling,
                this.productPrijs.add(viaPrijs),
                this.productCode);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Prijs prijs = (Prijs) o;
        if (prijsKlasse != prijs.prijsKlasse) return false;
        if (prijsStelling != prijs.prijsStelling) return false;
        // BigDecimal.equals also compares scale, so prices of 3.5 and 3.50 are not equal here. The
        // enum fields are compared by identity.
        if (productPrijs != null ? !productPrijs.equals(prijs.productPrijs) : prijs.productPrijs != null)
            return false;
        return productCode == prijs.productCode;
    }

    /**
     * @return the prijsKlasse
     */
    public Klasse getPrijsKlasse()
    {
        return this.prijsKlasse;
    }

    /**
     * @return the prijsStelling
     */
    public PrijsStelling getPrijsStelling()
    {
        return this.prijsStelling;
    }

    public ProductCode getProductCode()
    {
        return productCode;
    }

    /**
     * @return the productPrijs
     */
    public BigDecimal getProductPrijs()
    {
        return this.productPrijs;
    }

    @Override
    public int hashCode()
    {
        int result = prijsKlasse != null ? prijsKlasse.hashCode() : 0;
        result = 31 * result + (prijsStelling != null ? prijsStelling.hashCode() : 0);
        result = 31 * result + (productPrijs != null ? productPrijs.hashCode() : 0);
        result = 31 * result + (productCode != null ? productCode.hashCode() : 0);
        return result;
    }

    public boolean isEnkeleReis()
    {
        return ProductCode.ENKELE_REIS == productCode;
    }

    public boolean isRetour()
    {
        return ProductCode.RETOUR == productCode;
    }
}
