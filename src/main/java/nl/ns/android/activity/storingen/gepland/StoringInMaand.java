/*
 * Groups Verstoringen into calendar-month buckets so they can be listed month by month. add places
 * each validity period under its start month, moved forward to the current month if it is earlier,
 * and under its end month. It skips any bucket that already holds a Verstoring with the same id.
 * getGeplandeStoringItems then flattens the buckets in calendar order.
 */
package nl.ns.android.activity.storingen.gepland;

import hirondelle.date4j.DateTime;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.commonandroid.util.functional.FArrayList;

public class StoringInMaand {

    /**
     * Keyed by year*100+month. Because months run from 1 to 12, numeric order matches calendar
     * order: year 5 month 12 gives 512, which sorts before year 6 month 1 at 601.
     */
    private final Map<Integer, List<GeplandStoringItem>> bak = new HashMap<>();

    private void addToBak(Integer sleutel, GeplandStoringItem geplandStoringItem) {
        if (!bak.containsKey(sleutel)) {
            bak.put(sleutel, new ArrayList<GeplandStoringItem>());
        }
        bak.get(sleutel).add(geplandStoringItem);
    }

    public void add(Verstoring verstoring) {
        for (Verstoring.Geldigheid geldigheid : verstoring.getGeldigheidsLijst()) {
            DateTime van = geldigheid.getStartDatum().getStartOfMonth();
            DateTime tot = geldigheid.getEindDatum().getEndOfMonth();

            // A start month earlier than the current month in Europe/Amsterdam is replaced by the
            // current month, so a period that began earlier is listed under the current month. tot
            // is not adjusted.
            DateTime nu = DateTime.now(java.util.TimeZone.getTimeZone("Europe/Amsterdam")).getStartOfMonth();
            if (van.lt(nu)) {
                van = nu;
            }

            // Only the start month and the end month get an item, not the months in between. When
            // both fall in the same month, the second pass finds the id already in the bucket and
            // adds nothing.
            for (DateTime maand : new DateTime[]{van, tot}) {
                int sleutel = (maand.getYear() * 100) + maand.getMonth();
                List<GeplandStoringItem> gepandeStoringen = bak.get(sleutel);
                if (gepandeStoringen == null) {
                    addToBak(sleutel, new GeplandStoringItem(maand.getYear(), maand.getMonth(), verstoring));
                    continue;
                }
                FArrayList<GeplandStoringItem> gepandeStoringenFArrayList = new FArrayList<>(gepandeStoringen);
                FArrayList<GeplandStoringItem> eerdereGeplandeStoringFArrayList = gepandeStoringenFArrayList.filter(geplandStoringItem -> geplandStoringItem.getVerstoring().getId().equals(verstoring.getId()));
                if (eerdereGeplandeStoringFArrayList.isEmpty()) {
                    addToBak(sleutel, new GeplandStoringItem(maand.getYear(), maand.getMonth(), verstoring));
                }
            }
        }
    }

    public List<GeplandStoringItem> getGeplandeStoringItems() {
        List<GeplandStoringItem> datums = new ArrayList<>();
        for (int sleutel : new TreeSet<>(bak.keySet())) {
            datums.addAll(bak.get(sleutel));
        }
        return datums;
    }
}
