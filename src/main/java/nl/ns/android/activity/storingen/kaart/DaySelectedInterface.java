/*
 * Callback through which the slider reports the day item that was selected.
 */
package nl.ns.android.activity.storingen.kaart;

public interface DaySelectedInterface {
    void selectDay(DisruptionSliderItem disruptionSliderItem);
}
