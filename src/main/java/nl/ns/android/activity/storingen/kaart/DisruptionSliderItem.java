/*
 * Pairs one calendar day with the disruptions that apply to it; these are the data points for the
 * slider.
 */
package nl.ns.android.activity.storingen.kaart;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Type;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;

/**
 * `getAmount` sets the bar height the slider draws for this day.
 */
public class DisruptionSliderItem {
    private DateTime date;
    private final List<VerstoringContainer> verstoringList;

    public DisruptionSliderItem(DateTime dateTime, List<VerstoringContainer> verstoringContainers) {
        this.date = dateTime;
        this.verstoringList = verstoringContainers;
    }

    public int getAmount() {
        return verstoringList.size();
    }

    public DateTime getDate() {
        return date;
    }

    public List<VerstoringContainer> getVerstoringen() { return verstoringList; }

    public void setDate(DateTime date) {
        this.date = date;
    }

    /**
     * Builds 90 consecutive days starting from the current moment in the default time zone, or an
     * empty list when the input is null. A planned work (`WERKZAAMHEID`) joins a day when any of
     * its validity ranges covers that day's moment. A current disruption (`STORING`) joins only
     * the first day, index 0.
     */
    public static List<DisruptionSliderItem> getRealItems(List<VerstoringContainer> verstoringen) {
        DateTime today = DateTime.now( TimeZone.getDefault());
        List<DisruptionSliderItem> items = new ArrayList<>( 90 );
        if(verstoringen != null) {
            for (int i=0; i < 90; i++) {
                List<VerstoringContainer> containers = new ArrayList<>();
                for (VerstoringContainer container : verstoringen) {
                    Verstoring verstoring = container.getVerstoring();
                    if (verstoring != null && verstoring.getType() == Type.WERKZAAMHEID && verstoring.getGeldigheidsLijst() != null && !verstoring.getGeldigheidsLijst().isEmpty()) {
                        for (Verstoring.Geldigheid geldigheid : verstoring.getGeldigheidsLijst()) {
                            // The range counts from the start of its first day to the end of its
                            // last day. Each tested day keeps the current time of day, so a range
                            // from day 2 to day 3 matches at i = 2 and i = 3 only.
                            if (geldigheid.getStartDatum().getStartOfDay().lt( today ) && geldigheid.getEindDatum().getEndOfDay().gt( today )) {
                                containers.add( container );
                                // Stops after the first matching range, so a work with several
                                // overlapping ranges is added at most once per day.
                                break;
                            }
                        }
                    } else if (verstoring != null && verstoring.getType() == Type.STORING && i == 0) {
                        containers.add( container );
                    }
                }
                items.add( new DisruptionSliderItem(today, containers));
                today = today.plusDays( 1 );
            }
        }
        return items;
    }
}
