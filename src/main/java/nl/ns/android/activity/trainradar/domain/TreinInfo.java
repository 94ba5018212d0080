/*
 * Holds the makeup of one train: its part lists, platform items, length and crowding forecast. It
 * derives summaries from the current parts: a comma-joined string of valid part numbers, the raw
 * number list, the total seat count and facility checks. Each summary is recomputed from
 * materieeldelen on every call, so a later setMaterieeldelen changes all of them. The list getters
 * return the stored lists themselves, so edits made by callers show up here.
 */
package nl.ns.android.activity.trainradar.domain;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.component.common.legacy.ui.util.StringUtil;

public class TreinInfo {

    private final List<TreinDeel> geplandeMaterieeldelen = new ArrayList<>();
    private final List<PerronVoorziening> perronVoorzieningen = new ArrayList<>();
    private DrukteVoorspelling drukteVoorspelling;
    private int lengte;
    private List<TreinDeel> materieeldelen = new ArrayList<>();
    private boolean ingekort;
    private String type;
    private String vervoerder;

    /**
     * Turns a non-numeric or out-of-int-range number, such as "abc", into 0. The positive filter
     * in getMaterieelNummers then drops it.
     */
    private int getMaterieelNummerAsInt(final String materieelNummer) {
        try {
            return Integer.parseInt(materieelNummer);
        } catch (final NumberFormatException nfe) {
            return 0;
        }
    }


    public DrukteVoorspelling getDrukteVoorspelling() {
        return drukteVoorspelling;
    }

    public List<TreinDeel> getGeplandeMaterieeldelen() {
        return geplandeMaterieeldelen;
    }

    public int getLengte() {
        return lengte;
    }

    /**
     * Returns the positive material numbers, separated by a comma
     */
    public String getMaterieelNummers() {
        final StringBuilder trainId = new StringBuilder();
        // Keeps only parts whose number is non-empty and parses above zero, then appends each one
        // followed by a comma. For parts "2401", "abc", "0" and "2402", the builder holds
        // "2401,2402," before trimming.
        new FArrayList<>(materieeldelen)
                .filter(materieelDeel -> !StringUtil.isNullOrEmpty(materieelDeel.getMaterieelnummer()))
                .filter(materieelDeel -> getMaterieelNummerAsInt(materieelDeel.getMaterieelnummer()) > 0)
                .map(TreinDeel::getMaterieelnummer)
                .apply(nummer -> {
                    trainId.append(nummer).append(",");
                    return nummer;
                });
        // Removes the trailing comma. The guard leaves the result as an empty string when no part
        // qualifies.
        if (trainId.length() > 0) {
            trainId.delete(trainId.length() - 1, trainId.length());
        }
        return trainId.toString();
    }

    /**
     * Unlike getMaterieelNummers, this keeps every part's number in order, including null, empty
     * and non-numeric ones.
     */
    public List<String> getMaterieelNummersAsList() {
        return new FArrayList<>(materieeldelen)
                .map(new FArrayList.MapFunction<TreinDeel, String>() {
                    @Override public String map(final TreinDeel treinDeel) {
                        return treinDeel.getMaterieelnummer();
                    }
                });
    }

    public List<PerronVoorziening> getPerronVoorzieningen() {
        return perronVoorzieningen;
    }

    public int getTotaalZitPlaatsen() {
        // Skips parts without seat data, so parts with 100 and 80 seats plus one with null seat
        // data give 180.
        final FArrayList<Integer> zitplaatsen = new FArrayList<>(materieeldelen)
                .filter(treinDeel -> treinDeel.getZitplaatsen() != null)
                .map(treinDeel -> treinDeel.getZitplaatsen()
                        .getTotaalZitplaatsen());
        // Returns 0 directly when no part has seat data.
        return !zitplaatsen.isEmpty()
                ? zitplaatsen.reduce((FArrayList.ReduceFunction<Integer>) (first, second) -> first + second, 0)
                : 0;
    }

    public List<TreinDeel> getTreinDeelList() {
        return materieeldelen;
    }

    public String getType() {
        return type;
    }

    public String getVervoerder() {
        return vervoerder;
    }

    /**
     * True when any part lists at least one facility code, even a code that matches no
     * TreinFaciliteitenEnum constant.
     */
    public boolean hasFaciliteiten() {
        final FArrayList<String> faciliteiten = new FArrayList<>(materieeldelen)
                .flatMap(new FArrayList.FlatMapFunction<TreinDeel, String>() {
                    @Override public List<String> flatMap(final TreinDeel in) {
                        return in.getFaciliteiten();
                    }
                });
        return !faciliteiten.isEmpty();
    }

    public boolean hasTreinFaciliteit(final TreinFaciliteitenEnum treinFaciliteit) {
        // The null check covers a null list passed to setMaterieeldelen. The loop stops at the
        // first part that has the facility.
        if (materieeldelen != null) {
            for (final TreinDeel treinDeel : materieeldelen) {
                if (treinDeel.hasTreinFaciliteit(treinFaciliteit)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setMaterieeldelen(final List<TreinDeel> materieeldelen) {
        this.materieeldelen = materieeldelen;
    }
}
