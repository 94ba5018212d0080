/*
 * Collects the parts of a journey price in the order they are added and works out each part's
 * share of their summed amount. The total is recomputed from the parts on each call to
 * getPercentagesOfBedragPrijsDelen, so parts added later are always counted.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nl.ns.commonandroid.util.Optional;

public class PrijsDelen implements Iterable<PrijsDeel>, Serializable
{
    private static final long serialVersionUID = 3298170614688262640L;
    private final List<PrijsDeel> prijsDelen = new ArrayList<PrijsDeel>(6);

    private BigDecimal berekenTotaalPrijs()
    {
        BigDecimal totaalPrijs = BigDecimal.ZERO;
        for (PrijsDeel prijsDeel : prijsDelen)
        {
            totaalPrijs = totaalPrijs.add(prijsDeel.getBedrag());
        }

        return totaalPrijs;
    }

    public void addPrijsDeel(PrijsDeel prijsDeel)
    {
        // Null parts are rejected with a NullPointerException, so each element can be dereferenced
        // safely when summing.
        prijsDelen.add(Preconditions.checkNotNull(prijsDeel, "prijsDeel is null"));
    }

    public Optional<PrijsDeel> getFirst()
    {
        if (prijsDelen.isEmpty())
        {
            return Optional.absent();
        }

        return Optional.of(prijsDelen.get(0));
    }

    public float[] getPercentagesOfBedragPrijsDelen()
    {
        if (prijsDelen.isEmpty())
        {
            return new float[]{};
        }

        BigDecimal totaalPrijs = berekenTotaalPrijs();
        float[] percentages = new float[prijsDelen.size()];
        // This check comes before the loop because dividing a BigDecimal by a zero total throws
        // ArithmeticException.
        if (totaalPrijs.signum() == 0)
        {
            return percentages;
        }
        // Each fraction is rounded on its own, so the fractions need not sum to one. Three parts
        // of 1.00 each give 0.3333 three times, 0.9999 in all.
        for (int i = 0; i < prijsDelen.size(); i++)
        {
            BigDecimal bedrag = prijsDelen.get(i).getBedrag();
            // The quotient keeps the scale of the amount times 100 and is rounded HALF_UP, then
            // divided by 100 to give a fraction: 3.50 of 10.00 gives 35.00, then 0.35. A total of
            // zero gives all zero fractions above.
            percentages[i] = bedrag.multiply(new BigDecimal(100)).divide(totaalPrijs, RoundingMode.HALF_UP).divide(new BigDecimal(100))
                    .floatValue();
        }
        return percentages;
    }

    public boolean isMoreThanOnePrijsDeel()
    {
        return prijsDelen.size() > 1;
    }

    @Override
    public Iterator<PrijsDeel> iterator()
    {
        return prijsDelen.iterator();
    }
}
