/*
 * Serializable note classified by a text key and a NoteType, and optionally tied to a leg and to a
 * range of route indices on it. getRouteFrom and getRouteTo resolve those indices through the leg,
 * so they return absent until setLeg supplies one. The key predicates compare against fixed codes
 * ignoring case, and canBuyProduct needs both a TICKET type and a link.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.commonandroid.util.Optional;

public class Note implements Serializable {

    private static final long serialVersionUID = 8904348278792431932L;
    private static final String SUPPLEMENT_TYPE = "T";
    private static final String SUPPLEMENT_TYPE_WITHOUTPRICE = "ZA";
    private static final String CHECK_OUT_IN_TEXT_KEY = "CheckInOutText";

    public static final String RESERVATION_REQUIRED_KEY = "RP";

    private String key;
    private String value;
    private Integer priority;
    private Integer routeIdxFrom;
    private Integer routeIdxTo;
    private Leg leg;
    private NoteType noteType;
    private Link link;
    /**
     * Maps the JSON name isPresentationRequired onto this field, because Gson would otherwise look
     * for the field's own name.
     */
    @SerializedName("isPresentationRequired")
    private boolean presentationRequired;

    public boolean canBuyProduct() {
        // Both conditions must hold: a TICKET note without a link, or a link on another note type,
        // gives false.
        return noteType == NoteType.TICKET && link != null;
    }

    /**
     * Gets the key.
     *
     * @return the key
     */
    public String getKey() {
        return key;
    }

    public Optional<Leg> getLeg() {
        // Wraps the possibly null leg, so callers get absent instead of null.
        return Optional.fromNullable(leg);
    }

    public Link getLink() {
        return link;
    }

    public NoteType getNoteType() {
        return noteType;
    }

    /**
     * Gets the priority.
     *
     * @return the priority
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * Gets the stop at routeIdxFrom on the leg.
     *
     * @return the stop, or absent when there is no leg
     */
    public Optional<Stop> getRouteFrom() {
        // Without a leg there is nothing to search, so the index alone cannot produce a stop.
        if (leg == null) {
            return Optional.absent();
        }
        return leg.findStopByRouteIdx(routeIdxFrom);
    }

    public Integer getRouteIdxFrom() {
        return routeIdxFrom;
    }

    public Integer getRouteIdxTo() {
        return routeIdxTo;
    }

    /**
     * Gets the stop at routeIdxTo on the leg.
     *
     * @return the stop, or absent when there is no leg
     */
    public Optional<Stop> getRouteTo() {
        if (leg == null) {
            return Optional.absent();
        }
        return leg.findStopByRouteIdx(routeIdxTo);
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    public boolean isCheckInOutText() {
        // The constant is the receiver, so a null key gives false instead of throwing.
        return CHECK_OUT_IN_TEXT_KEY.equalsIgnoreCase(key);
    }

    public boolean isPresentationRequired() {
        return presentationRequired;
    }

    public boolean isSupplement() {
        // True only for key T in any case; ZA, checked by isSupplementWithoutPrice, does not match
        // here, so the two predicates never both hold.
        return SUPPLEMENT_TYPE.equalsIgnoreCase(key);
    }

    public boolean isSupplementWithoutPrice() {
        return SUPPLEMENT_TYPE_WITHOUTPRICE.equalsIgnoreCase(key);
    }

    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * Sets the leg that getLeg, getRouteFrom and getRouteTo read; without it both route lookups
     * return absent.
     */
    public void setLeg(final Leg leg) {
        this.leg = leg;
    }

    public void setNoteType(final NoteType noteType) {
        this.noteType = noteType;
    }

    public void setPresentationRequired(final boolean presentationRequired) {
        this.presentationRequired = presentationRequired;
    }
}
