/*
 * Holds one stop of a journey part as a serializable bean: planned time, platform, station or
 * coordinates, punctuality, and delays. A delay comes either as whole minutes in the rig fields or
 * as text in vertrekVertraging. Getters merge these sources in a fixed order: nonzero rig minutes
 * beat the parsed text, and real-time rig times beat planned ones. The station's location beats
 * the stop's own coordinates for getLatitude/getLongitude but not for getLocation. Times are
 * returned both as Calendar and as date4j DateTime, and isPassed compares the rig times with a
 * reference moment.
 */
package nl.ns.commonandroid.reisplanner;

import android.location.Location;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.VertragingParser;

public class ReisStop implements Serializable {

    private static final long serialVersionUID = -419076200634092758L;
    public Calendar aankomstTijd;
    private String code;
    public boolean isGeplandSpoor;
    /**
     * Own coordinates, used by getLocation before the station's, and by getLatitude/getLongitude
     * only when there is no station.
     */
    private Double latitude;
    private Double longitude;
    public String naam;
    private String plaats;
    private Integer prognose;
    private String rigArrivalTime;
    private Calendar rigDepartureDateTime;
    private String rigDepartureTime;
    private Calendar rigRealTimeDepartureDateTime;
    private Calendar rigRealtimeArrivalDateTime;
    public String spoor;
    private Station station;
    public Calendar tijd;
    private String type;
    /**
     * Delay as text, parsed by VertragingParser; its presence alone marks the stop as delayed in
     * isVertraagd and in both heeft...Vertraging checks.
     */
    public String vertrekVertraging;
    private Float vertrekPunctualiteit;
    private Float aankomstPunctualiteit;
    /**
     * Zero means no delay is known; the getters treat zero as absent and fall back to
     * vertrekVertraging.
     */
    private int rigAankomstVertragingMinuten;
    private int rigVertrekVertragingMinuten;
    private Calendar rigArrivalDateTime;

    @SuppressWarnings("squid:S1133")
    @Deprecated
    public boolean isGeweest() {
        return true;
    }

    /**
     * The comparison ignores case, so "passing" also counts; a null type gives false.
     */
    public boolean isPassing() {
        return "PASSING".equalsIgnoreCase(this.type);
    }

    @SuppressWarnings("squid:S1133")
    @Deprecated
    public boolean isVertraagd() {
        // Only the text delay counts here; rig minutes alone leave this false, and getActueleTijd
        // relies on that.
        return vertrekVertraging != null;
    }

    /**
     * Math.round on the float gives the nearest int, with halves rounding up, so 87.5 becomes 88;
     * a null value gives absent.
     */
    public Optional<Integer> getAankomstPunctualiteit() {
        if (aankomstPunctualiteit !=null )
            return Optional.of(Math.round(aankomstPunctualiteit));
        return Optional.absent();
    }

    public Optional<Integer> getVertrekPunctualiteit() {
        if (vertrekPunctualiteit != null)
            return Optional.of(Math.round(vertrekPunctualiteit));
        return Optional.absent();
    }

    /**
     * Nonzero rig minutes win; otherwise VertragingParser parses the text in vertrekVertraging. A
     * zero with no text gives absent, so zero minutes are never reported as a delay.
     */
    public Optional<Integer> getAankomstVertraging() {
        if (rigAankomstVertragingMinuten != 0)
            return Optional.of(rigAankomstVertragingMinuten);

        if (vertrekVertraging != null)
            return VertragingParser.getVertraging(vertrekVertraging);

        return Optional.absent();
    }

    /**
     * Without a text delay, this returns tijd unchanged, which may be absent. With a text delay,
     * it adds the minutes from getVertrekVertraging, which prefers rig minutes: tijd 10:00 plus 7
     * minutes adds 420000 ms and gives 10:07 in a new Calendar in the default time zone. If no
     * minutes can be derived, the result is absent even though tijd is set.
     */
    public Optional<Calendar> getActueleTijd() {
        if (!isVertraagd()) {
            return Optional.fromNullable(getTijd());
        }

        long vertrekTijdMillis = getTijd().getTimeInMillis();
        if (getVertrekVertraging().isPresent()) {
            long actueleTijdMillis = vertrekTijdMillis +
                    getVertrekVertraging().get() * 60 * 1000;
            Calendar actueleTijd = Calendar.getInstance();
            actueleTijd.setTimeInMillis(actueleTijdMillis);
            return Optional.of(actueleTijd);
        }

        return Optional.absent();
    }

    /**
     * The station's location takes precedence over the stop's own latitude; getLocation uses the
     * opposite order.
     */
    public Double getLatitude() {
        if (getStation().isPresent()) {
            return getStation().get().getLocatie().getLatitude();
        }
        return latitude;
    }

    /**
     * Prefers the stop's own coordinates, and needs both of them, then falls back to the
     * station's. It returns null rather than a Location when neither exists.
     */
    public Location getLocation() {
        if (isLocationPresent()) {
            Location location = new Location("static");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            return location;
        }
        if (station != null && station.getLocatie() != null) {
            Location location = new Location("static");
            location.setLatitude(station.getLocatie().getLatitude());
            location.setLongitude(station.getLocatie().getLongitude());
            return location;
        }
        return null;
    }

    public Double getLongitude() {
        if (getStation().isPresent()) {
            return getStation().get().getLocatie().getLongitude();
        }
        return longitude;
    }

    public String getPlaats() {
        return plaats;
    }

    public Integer getPrognose() {
        return prognose;
    }

    public int getRigAankomstVertragingMinuten() {
        return rigAankomstVertragingMinuten;
    }

    /**
     * Converts the planned rig arrival Calendar through DateUtil; fromNullable turns a null
     * conversion result into absent.
     */
    public Optional<DateTime> getRigArrivalTime() {
        if (rigArrivalDateTime != null) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(rigArrivalDateTime));
        }
        return Optional.absent();
    }

    public Optional<DateTime> getRigDepartureTime() {
        if (rigDepartureDateTime != null) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(rigDepartureDateTime));
        }
        return Optional.absent();
    }

    /**
     * Prefers the real-time departure and falls back to the planned one, so a present result may
     * be planned rather than live.
     */
    public Optional<DateTime> getRigRealTimeDepartureDateTime() {
        if (rigRealTimeDepartureDateTime != null) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(rigRealTimeDepartureDateTime));
        } else if (rigDepartureDateTime != null) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(rigDepartureDateTime));
        }
        return Optional.absent();
    }

    /**
     * Same fallback as departures: real-time arrival first, then planned arrival.
     */
    public Optional<DateTime> getRigRealtimeArrivalDateTime() {
        if (rigRealtimeArrivalDateTime != null) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(rigRealtimeArrivalDateTime));
        } else if (rigArrivalDateTime != null) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(rigArrivalDateTime));
        }
        return Optional.absent();
    }

    public int getRigVertrekVertragingMinuten() {
        return rigVertrekVertragingMinuten;
    }

    public Optional<Station> getStation() {
        return Optional.fromNullable(station);
    }

    public Calendar getTijd() {
        return tijd;
    }

    /**
     * Order of preference: tijd converted in the device's default time zone, then the planned rig
     * arrival, then the planned rig departure; real-time rig values are never consulted.
     */
    public Optional<DateTime> getTime() {
        if (tijd != null) {
            return Optional.of(DateTime.forInstant(tijd.getTimeInMillis(), TimeZone.getDefault()));
        } else if (getRigArrivalTime().isPresent()) {
            return Optional.of(getRigArrivalTime().get());
        } else if (getRigDepartureTime().isPresent()) {
            return Optional.of(getRigDepartureTime().get());
        }
        return Optional.absent();
    }

    public String getType() {
        return type;
    }

    /**
     * Same priority as getAankomstVertraging: nonzero rig departure minutes first, then the parsed
     * text.
     */
    public Optional<Integer> getVertrekVertraging() {
        if (rigVertrekVertragingMinuten != 0)
            return Optional.of(rigVertrekVertragingMinuten);

        if (vertrekVertraging != null)
            return VertragingParser.getVertraging(vertrekVertraging);

        return Optional.absent();
    }

    /**
     * True when the text delay or nonzero rig arrival minutes exist; the text is shared with the
     * departure check.
     */
    public boolean heeftAankomstVertraging() {
        return (vertrekVertraging != null || rigAankomstVertragingMinuten != 0);
    }

    public boolean heeftVertrekVertraging() {
        return (vertrekVertraging != null || rigVertrekVertragingMinuten != 0);
    }

    /**
     * Both coordinates must be set; one alone does not count.
     */
    public boolean isLocationPresent() {
        return (latitude != null && longitude != null);
    }

    /**
     * Geeft <tt>true</tt> als dit stop meer dan vijf minuten is vertraagd, anders <tt>false</tt>.
     */
    public boolean isMeerDanVijfMinutenVertraagd() {
        // Returns false when the text is null or is a suffix of one of "+1 min" to "+5 min", so
        // "+3 min" gives false and "+12 min" gives true. Rig minute fields are not considered.
        final String vertraging = vertrekVertraging;
        return vertraging != null && !"+1 min".endsWith(vertraging) && !"+2 min".endsWith(vertraging)
                && !"+3 min".endsWith(vertraging) && !"+4 min".endsWith(vertraging) && !"+5 min"
                .endsWith(vertraging);
    }

    /**
     * Decides on the real-time departure, or on the planned one when there is none; arrival is
     * used only when no departure time exists at all. lt is strict, so a stop whose time equals
     * referentie is not yet passed, and with no times at all the result is false.
     */
    public boolean isPassed(DateTime referentie) {
        if (getRigRealTimeDepartureDateTime().isPresent() && getRigRealTimeDepartureDateTime().get().lt(referentie)) {
            return true;
        } else if (!getRigRealTimeDepartureDateTime().isPresent() && getRigRealtimeArrivalDateTime()
                .isPresent() && getRigRealtimeArrivalDateTime().get().lt(referentie)) {
            return true;
        }

        return false;
    }

    public void setAankomstPunctualiteit(Float aankomstPunctualiteit) {
        this.aankomstPunctualiteit = aankomstPunctualiteit;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPlaats(String plaats) {
        this.plaats = plaats;
    }

    public void setPrognose(Integer prognose) {
        this.prognose = prognose;
    }

    public void setRigAankomstVertragingMinuten(int rigAankomstVertragingMinuten) {
        this.rigAankomstVertragingMinuten = rigAankomstVertragingMinuten;
    }

    public void setRigArrivalDateTime(Calendar rigArrivalDateTime) {
        this.rigArrivalDateTime = rigArrivalDateTime;
    }

    public void setRigArrivalTime(String rigArrivalTime) {
        this.rigArrivalTime = rigArrivalTime;
    }

    public void setRigDepartureDateTime(Calendar rigDepartureDateTime) {
        this.rigDepartureDateTime = rigDepartureDateTime;
    }

    public void setRigDepartureTime(String rigDepartureTime) {
        this.rigDepartureTime = rigDepartureTime;
    }

    public void setRigRealTimeDepartureDateTime(Calendar rigRealTimeDepartureDateTime) {
        this.rigRealTimeDepartureDateTime = rigRealTimeDepartureDateTime;
    }

    public void setRigRealtimeArrivalDateTime(Calendar rigRealtimeArrivalDateTime) {
        this.rigRealtimeArrivalDateTime = rigRealtimeArrivalDateTime;
    }

    public void setRigVertrekVertragingMinuten(int rigVertrekVertragingMinuten) {
        this.rigVertrekVertragingMinuten = rigVertrekVertragingMinuten;
    }

    public void setStation(Station station) {
        this.station = station;
    }

    /**
     * Sets the time used by getTijd and getTime.
     */
    public void setTijd(Calendar tijd) {
        this.tijd = tijd;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVertrekPunctualiteit(Float vertrekPunctualiteit) {
        this.vertrekPunctualiteit = vertrekPunctualiteit;
    }

}
