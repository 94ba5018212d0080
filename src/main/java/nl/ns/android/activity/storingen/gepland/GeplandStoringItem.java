/*
 * Mutable holder that ties one Verstoring to the year and maand it is listed under. StoringInMaand
 * creates one per month bucket, so the same Verstoring can appear in several items with different
 * year and maand values.
 */
package nl.ns.android.activity.storingen.gepland;

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;

public class GeplandStoringItem {

    private int year;
    private int maand;
    private Verstoring verstoring;

    public GeplandStoringItem(int year, int maand, Verstoring verstoring) {
        this.year = year;
        this.maand = maand;
        this.verstoring = verstoring;
    }

    public int getMaand() {
        return maand;
    }

    public Verstoring getVerstoring() {
        return verstoring;
    }

    public int getYear() {
        return year;
    }

    public void setMaand(int maand) {
        this.maand = maand;
    }

    public void setVerstoring(Verstoring verstoring) {
        this.verstoring = verstoring;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
