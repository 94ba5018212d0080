/*
 * Models a journey query: origin, optional via station, destination, the travel method at each
 * end, date, the vertrek flag and planner options. The positie cursor tells setLocatie, getLocatie
 * and setReisMethode which slot to act on, so callers set positie first and then call those
 * methods. The api-url methods delegate to each Locatie's apiUrl with the matching LocatiePositie.
 * generateCacheKey, isSame and toString are built from the same three locations.
 */
package nl.ns.commonandroid.reisplanner;

import android.util.Log;

import com.google.api.client.repackaged.com.google.common.base.Objects;

import java.io.Serializable;
import java.util.Date;

import nl.ns.commonandroid.util.Optional;

public class ReisVraag implements Serializable {

    public final static String TREINSOORT = "TREINSOORT";
    public final static String REISADVIESTYPE = "REISADVIESTYPE";
    public final static String OVERSTAPTIJD = "OVERSTAPTIJD";
    public final static String KAARTSOORT = "KAARTSOORT";
    private static final String TAG = ReisVraag.class.getSimpleName();
    private static final long serialVersionUID = -8886098776350422815L;
    public Locatie van = null;
    public Station via = null;
    public Locatie naar = null;
    public ReisMethode vanReisMethode;
    public ReisMethode naarReisMethode;
    /**
     * Transient, so it is null after deserialization; every method that switches on it treats null
     * as van.
     */
    public transient LocatiePositie positie;
    public boolean vertrek;
    public Date reisdatum;
    public boolean hsl;
    public boolean jaarabonnement;
    /**
     * Not set by the constructor, so it starts as null, which getExtraOptionsCount counts as a
     * non-default choice.
     */
    private ReisadviesTypeEnum reisadviesytype;
    /**
     * Zero counts as no extra option in getExtraOptionsCount.
     */
    private int overstaptijd;
    private boolean originAccessible;
    private String slowTransferTime;
    private String accessibilityEquipment1;
    private String accessibilityEquipment2;
    private Long id;
    public boolean seintjesEnabled;

    /**
     * Defaults: trein at both ends, positie van, vertrek true and the current moment as reisdatum.
     */
    public ReisVraag() {
        this.vanReisMethode = ReisMethode.trein;
        this.naarReisMethode = ReisMethode.trein;
        this.positie = LocatiePositie.van;
        this.vertrek = true;
        this.reisdatum = new Date();
    }

    /**
     * Origin part of the request URL, delegated to van's apiUrl; van must be set.
     */
    public String fromApiUrl() {
        return van.apiUrl(LocatiePositie.van, vanReisMethode);
    }

    /**
     * Origin and destination are appended only as a pair, while via is appended on its own, all
     * through their toString; with only van set the key is empty.
     */
    public String generateCacheKey() {
        StringBuilder sb = new StringBuilder(30);
        if (van != null && naar != null) {
            sb.append(this.van).append(this.naar);
        }
        if (via != null) {
            sb.append(this.via);
        }
        return sb.toString();
    }

    public String getAccessibilityEquipment1() {
        return accessibilityEquipment1;
    }

    public String getAccessibilityEquipment2() {
        return accessibilityEquipment2;
    }

    /**
     * Counts one for each setting that differs from a plain query: a via station, hsl off,
     * jaarabonnement on, a nonzero overstaptijd and an advice type other than DEFAULT. A fresh
     * ReisVraag already gives 2, because hsl is false and the type is null.
     */
    public int getExtraOptionsCount() {
        int extraOptionsCount = 0;
        if (via != null) {
            extraOptionsCount += 1;
        }
        if (!hsl) {
            extraOptionsCount += 1;
        }
        if (jaarabonnement) {
            extraOptionsCount += 1;
        }
        if (overstaptijd != 0) {
            extraOptionsCount += 1;
        }
        if (reisadviesytype != ReisadviesTypeEnum.DEFAULT) {
            extraOptionsCount += 1;
        }
        return extraOptionsCount;
    }

    public Optional<Long> getId() {
        return Optional.fromNullable(id);
    }

    /**
     * Returns the location at positie; a null positie reads van, and via is returned as its
     * Station.
     */
    public Locatie getLocatie() {
        if (positie == null) {
            return van;
        }
        switch (positie) {
            case van:
                return van;
            case via:
                return via;
            case naar:
                return naar;
            default:
                Log.e(TAG, "positie op locatie moet gezet zijn.");
                return van;
        }
    }

    public int getOverstaptijd() {
        return overstaptijd;
    }

    /**
     * Position via falls through and returns van.
     */
    public Locatie getVanOfNaarLocatie() {
        if (positie == null) {
            return van;
        }
        switch (positie) {
            case van:
                return van;
            case naar:
                return naar;
            default:
                Log.e(TAG, "positie op locatie moet gezet zijn.");
        }
        return van;
    }

    public ReisadviesTypeEnum getReisadviesType() {
        return reisadviesytype;
    }

    public Date getReisdatum() {
        return reisdatum;
    }

    public String getSlowTransferTime() {
        return slowTransferTime;
    }

    public boolean isOriginAccessible() {
        return originAccessible;
    }

    /**
     * Compares only van and naar with null-safe equality. Via, methods, date and options are
     * ignored, so two queries that differ only in via count as the same.
     */
    public boolean isSame(ReisVraag reisVraag) {
        if (reisVraag == null) {
            return false;
        } else if (!Objects.equal(this.van, reisVraag.van)) {
            return false;
        } else if (!Objects.equal(this.naar, reisVraag.naar)) {
            return false;
        }
        return true;
    }

    public boolean isSeintjesEnabled() {
        return seintjesEnabled;
    }

    public void setAccessibilityEquipment1(String accessibilityEquipment1) {
        this.accessibilityEquipment1 = accessibilityEquipment1;
    }

    public void setAccessibilityEquipment2(String accessibilityEquipment2) {
        this.accessibilityEquipment2 = accessibilityEquipment2;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Writes the location into the slot chosen by positie. For van and naar, choosing an Adres or
     * Postcode while that end still uses trein switches it to lopen, but an explicitly chosen
     * non-train method is kept. For via the argument is cast to Station, and any other Locatie
     * type throws ClassCastException.
     */
    public void setLocatie(Locatie locatie) {
        if (positie == null) {
            positie = LocatiePositie.van;
        }
        switch (positie) {
            case van:
                van = locatie;
                if ((van instanceof Adres || van instanceof Postcode) && vanReisMethode == ReisMethode.trein) {
                    // als je het startpunt naar een straat of postcode hebt verandert, default reismethode lopen.
                    vanReisMethode = ReisMethode.lopen;
                }
                break;
            case via:
                via = (Station) locatie;
                break;
            case naar:
                naar = locatie;
                if ((naar instanceof Adres || naar instanceof Postcode) && naarReisMethode == ReisMethode.trein) {
                    // als je het eindpunt naar een straat of postcode hebt verandert, default reismethode lopen.
                    naarReisMethode = ReisMethode.lopen;
                }
                break;
            default:
                Log.e(TAG, "positie op locatie moet gezet zijn.");
                break;
        }
    }

    public void setOriginAccessible(boolean originAccessible) {
        this.originAccessible = originAccessible;
    }

    public void setOverstaptijd(int overstaptijd) {
        this.overstaptijd = overstaptijd;
    }

    /**
     * Only van and naar have a method; with positie via, the call logs an error and changes
     * nothing.
     */
    public void setReisMethode(ReisMethode reisMethode) {
        if (positie == null) {
            positie = LocatiePositie.van;
        }
        switch (positie) {
            case van:
                vanReisMethode = reisMethode;
                break;
            case naar:
                naarReisMethode = reisMethode;
                break;
            default:
                Log.e(TAG, "positie op locatie moet gezet zijn.");
                break;
        }
    }

    public void setReisadviesType(ReisadviesTypeEnum type) {
        this.reisadviesytype = type;
    }

    public void setReisdatum(Date reisdatum) {
        this.reisdatum = reisdatum;
    }

    public void setSeintjesEnabled(boolean seintjesEnabled) {
        this.seintjesEnabled = seintjesEnabled;
    }

    public void setSlowTransferTime(String slowTransferTime) {
        this.slowTransferTime = slowTransferTime;
    }

    /**
     * Swaps origin and destination together with their methods, leaving via, date and options as
     * they are; wisselVanNaar does the same.
     */
    public void terugreis() {
        Locatie oudeVan = van;
        van = naar;
        naar = oudeVan;

        ReisMethode oudeVanReisMethode = vanReisMethode;
        vanReisMethode = naarReisMethode;
        naarReisMethode = oudeVanReisMethode;
    }

    /**
     * Destination part of the request URL; naar must be set.
     */
    public String toApiUrl() {
        return naar.apiUrl(LocatiePositie.naar, naarReisMethode);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Reisvraag\n");
        buffer.append("\t" + van);
        buffer.append("\t" + naar);
        if (via != null) buffer.append("\t" + via);
        return buffer.toString();
    }

    /**
     * Via has no travel method, so null is passed; via must be set.
     */
    public String viaApiUrl() {
        return this.via.apiUrl(LocatiePositie.via, null);
    }

    public void wisselVanNaar() {
        Locatie temp = van;
        van = naar;
        naar = temp;
        ReisMethode reisMethode = vanReisMethode;
        vanReisMethode = naarReisMethode;
        naarReisMethode = reisMethode;
    }

    /**
     * Locations and enums are shared and only the Date is copied, so changing the clone's
     * reisdatum in place leaves the original alone. id and seintjesEnabled are not copied and keep
     * their defaults.
     */
    @Override
    public ReisVraag clone() {
        ReisVraag clone = new ReisVraag();
        clone.van = this.van;
        clone.via = this.via;
        clone.naar = this.naar;
        clone.vanReisMethode = this.vanReisMethode;
        clone.naarReisMethode = this.naarReisMethode;
        clone.positie = this.positie;
        clone.vertrek = this.vertrek;
        clone.reisdatum = (Date) this.reisdatum.clone();
        clone.hsl = this.hsl;
        clone.jaarabonnement = this.jaarabonnement;
        clone.reisadviesytype = this.reisadviesytype;
        clone.overstaptijd = this.overstaptijd;
        clone.originAccessible = this.originAccessible;
        clone.slowTransferTime = this.slowTransferTime;
        clone.accessibilityEquipment1 = this.accessibilityEquipment1;
        clone.accessibilityEquipment2 = this.accessibilityEquipment2;
        return clone;
    }

}
