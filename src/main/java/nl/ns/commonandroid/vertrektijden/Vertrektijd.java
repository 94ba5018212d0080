/*
 * Holds one departure in mutable fields set through setters, and works out its status from them
 * instead of storing it. The delay is kept as raw text and only becomes a number on demand,
 * through VertragingParser in getVertraging and isActueel. The remark checks compare the remark
 * against fixed Dutch texts. empty() hands out one blank instance that is created when the class
 * loads.
 */
package nl.ns.commonandroid.vertrektijden;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import nl.ns.commonandroid.reisplanner.AlternatiefVervoer;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.VertragingParser;

/**
 * A model holding a single departure: its time, delay, destination, track and remarks.
 */

public class Vertrektijd implements Serializable {

    /**
     * Fixed id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -5852858695813845991L;

    private String aankomst;
    private String details;
    private String opmerking;
    private String ritnummer;
    private boolean selected;
    private String spoor;
    private Calendar tijd;
    private String treinSoort;
    private String vertraging;
    private String vervoerder;
    private String via;
    /**
     * Starts true, so a departure counts as on its planned track until setGeplandSpoor(false) is
     * called.
     */
    private boolean geplandSpoor = true;


    /**
     * Returns the same instance on every call, so a value set on it through a setter is seen by
     * every other caller of empty().
     */
    public static Vertrektijd empty() {
        return VERTREKTIJD;
    }

    public String getAankomst() {
        return aankomst;
    }

    public String getDetails() {
        return details;
    }

    public String getOpmerking() {
        return opmerking;
    }

    public String getRitnummer() {
        return ritnummer;
    }

    public String getSpoor() {
        return spoor;
    }

    public Calendar getTijd() {
        return tijd;
    }

    public String getTreinSoort() {
        return treinSoort;
    }

    public Optional<Integer> getVertraging() {
        return VertragingParser.getVertraging(vertraging);
    }

    public String getVervoerder() {
        return vervoerder;
    }

    public String getVia() {
        return via;
    }

    /**
     * Now is cut to whole minutes, so a departure due earlier in the current minute still counts.
     * For example, take a departure at 10:15 and a delay that VertragingParser.parse turns into
     * "5": the compared time is 10:20, and at 10:20:40 it still passes. tijd must be set, and a
     * non-null delay must parse to an integer string, or Integer.parseInt throws
     * NumberFormatException.
     */
    public boolean isActueel() {
        final DateTime now = DateTime.now(TimeZone.getDefault()).truncate(DateTime.Unit.MINUTE);

        DateTime timeWithDelay = DateTime.forInstantNanos(tijd.getTimeInMillis() * 1000000L, TimeZone.getDefault());
        if (vertraging != null) {
            String delay = VertragingParser.parse(vertraging);
            timeWithDelay = timeWithDelay.plus(0, 0, 0, 0, Integer.parseInt(delay), 0, 0, DateTime.DayOverflow.Spillover);
        }
        return timeWithDelay.gteq(now);
    }

    public boolean isAlternatiefVervoer() {
        // The bus test lowercases treinSoort, so "Bus" or "BUS" anywhere in it matches, and
        // treinSoort must be set when the first check fails.
        return AlternatiefVervoer.isAlternatiefVervoer(treinSoort) || treinSoort.toLowerCase().contains("bus");
    }

    public boolean isExtraTrein() {
        return "Extra trein".equals(opmerking);
    }

    public boolean isGeplandSpoor() {
        return geplandSpoor;
    }

    public boolean isRijdtNietVerderDan() {
        // indexOf == 0 means the remark starts with the phrase, so longer remarks that name a
        // station match; a null remark gives false.
        return opmerking != null && opmerking.indexOf("Rijdt niet verder dan") == 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVervalt() {
        return "Rijdt vandaag niet".equals(opmerking);
    }

    public void setAankomst(String aankomst) {
        this.aankomst = aankomst;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGeplandSpoor(boolean geplandSpoor) {
        this.geplandSpoor = geplandSpoor;
    }

    public void setOpmerking(String opmerking) {
        this.opmerking = opmerking;
    }

    public void setRitnummer(String ritnummer) {
        this.ritnummer = ritnummer;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpoor(String spoor) {
        this.spoor = spoor;
    }

    public void setTijd(Calendar tijd) {
        this.tijd = tijd;
    }

    public void setTreinSoort(String treinSoort) {
        this.treinSoort = treinSoort;
    }

    public void setVertraging(String vertraging) {
        this.vertraging = vertraging;
    }

    public void setVervoerder(String vervoerder) {
        this.vervoerder = vervoerder;
    }

    public void setVia(String via) {
        this.via = via;
    }

    @Override
    public String toString() {
        //noinspection SpellCheckingInspection
        return "time:" + tijd + ", delay:" + vertraging + ", destination:" + aankomst + ", track:" + spoor + ", via: " + via + ", at:" + geplandSpoor + ", extra:" + details;
    }

    /**
     * Static initialization finishes before empty() can run, so declaring the field after the
     * methods is fine.
     */
    private static final Vertrektijd VERTREKTIJD = new Vertrektijd();
}
