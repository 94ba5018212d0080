/*
 * Stores the prices of a journey grouped by product code and finds one by product, class and
 * discount level. The constructor creates an empty list for every ProductCode constant, so add,
 * getPrijzenVoor and heeftPrijzenVoor find a list for any non-null code. getPrijsVoor turns a
 * selection into a Query and passes it to find, using the default selection when given null.
 */
package nl.ns.commonandroid.reisplanner.prijzen;

import com.google.api.client.repackaged.com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.commonandroid.reisplanner.Klasse;
import nl.ns.commonandroid.util.Optional;

public final class Prijzen implements Serializable
{
    private static final long serialVersionUID = 1747278647801240510L;

    /**
     * Pairs the class and discount level that find matches on; the product code is passed
     * separately.
     */
    public static class Query
    {
        private final Klasse        klasse;
        private final PrijsStelling prijsStelling;

        public Query(Klasse klasse, PrijsStelling prijsStelling)
        {
            this.klasse = klasse;
            this.prijsStelling = prijsStelling;
        }
    }

    private final Map<ProductCode, List<Prijs>> productPrijzen = new HashMap<ProductCode, List<Prijs>>();

    public Prijzen()
    {
        productPrijzen.put(ProductCode.ENKELE_REIS, new ArrayList<Prijs>());
        productPrijzen.put(ProductCode.RETOUR, new ArrayList<Prijs>());
        productPrijzen.put(ProductCode.TRAJECT_VRIJ_JAAR, new ArrayList<Prijs>());
        productPrijzen.put(ProductCode.TRAJECT_VRIJ_MAAND, new ArrayList<Prijs>());
        productPrijzen.put(ProductCode.BUSINESS_CARD, new ArrayList<Prijs>());
    }

    public void add(Prijs prijs)
    {
        Preconditions.checkNotNull(prijs, "prijs is null.");

        // A price whose product code is null finds no list here, and the call throws
        // NullPointerException.
        this.productPrijzen.get(prijs.getProductCode()).add(prijs);
    }

    /**
     * Zoek de prijs met de gegeven parameters.
     *
     * @param query de kosten instellingen
     * @return de gevonden prijs; als absent dan kan deze prijs (service supported combinatie) niet gevonden worden.
     */
    public Optional<Prijs> find(Query query, ProductCode productCode)
    {
        Preconditions.checkNotNull(query, "query is null.");

        // Scans in insertion order and returns the first price with the same class and discount
        // level, so when duplicates are added the earliest wins.
        for (Prijs prijs : productPrijzen.get(productCode))
        {
            if (prijs.getPrijsKlasse() == query.klasse && prijs.getPrijsStelling() == query.prijsStelling)
            {
                return Optional.of(prijs);
            }
        }

        return Optional.absent();
    }

    public Optional<Prijs> getPrijsVoor(SelectedPrijsProperty selectedPrijsProperty)
    {
        if (selectedPrijsProperty == null)
        {
            return getPrijsVoor(SelectedPrijsProperty.DEFAULT);
        }
        return find(new Query(selectedPrijsProperty.getKlasse(), selectedPrijsProperty.getPrijsStelling()), selectedPrijsProperty.getProductCode());
    }

    public List<Prijs> getPrijzenVoor(ProductCode productCode)
    {
        // Returns the stored list itself, so changes made through it change this Prijzen.
        return productPrijzen.get(productCode);
    }

    public boolean heeftPrijzenVoor(ProductCode productCode)
    {
        List<Prijs> prijzenVoor = getPrijzenVoor(productCode);
        return !prijzenVoor.isEmpty();
    }
}
