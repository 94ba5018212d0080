/*
 * Holds a mutable, serializable set of journey-planning options: from, to and via locations, a
 * date with a departure flag, accessibility and modality choices, and train filters. Callers fill
 * it through setters and read it through getters, some of which substitute defaults for unset
 * values. copy makes a shallow duplicate. equals and hashCode both use all 18 fields, so two
 * requests with the same options compare equal and hash alike.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import nl.ns.android.commonandroid.models.Location;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.lib.mivatec.domain.model.PublicTransportationModality;

@Deprecated
public class TravelRequest implements Serializable {
    /**
     * This is the fixed version id for Java serialization; a serialized instance reads back only
     * into a class that declares the same value.
     */
    private static final long serialVersionUID = 7320320365704216126L;

    private String accessibilityEquipment1;

    private String accessibilityEquipment2;

    /**
     * Nullable. toString prints this value under the label travelAssistanceTransferTime.
     */
    private Integer addChangeTransferTime;

    /**
     * null means no date was chosen; getDateOrNow then substitutes the current moment.
     */
    private Date date;

    private String entireJourneyModalityId;

    private String firstMileModalityId;

    private String lastMileModalityId;

    private boolean travelAssistance;

    /**
     * Nullable, and exposed only as an Optional through getId.
     */
    private Long id;

    /**
     * Boxed, so it can be set to null despite the TRUE default. equals and hashCode handle null
     * through Objects.equals and a 0 hash.
     */
    private Boolean excludeHighSpeedTrains = Boolean.TRUE;

    private Location fromLocation;

    /**
     * Starts as true, and only setDeparture changes it.
     */
    private boolean isDepartureDate = true;

    /**
     * Starts at 1. setPassing stores only 1 or 0, yet getPassing exposes it as an int and equals
     * compares it numerically.
     */
    private int passing = 1;

    private boolean seintjesEnabled;

    private Location toLocation;

    private Station viaLocation;

    /**
     * Stays null until set, and the getter then returns an empty list instead.
     */
    private List<PublicTransportationModality> disabledTransportModalities;

    private boolean regionalTrainsOnly;

    /**
     * Every field is copied by reference. The Date, the locations and the modality list are
     * shared, so mutating one of them through the copy also changes the original and its hashCode.
     */
    public TravelRequest copy() {
        final TravelRequest copiedTravelRequest = new TravelRequest();
        copiedTravelRequest.accessibilityEquipment1 = accessibilityEquipment1;
        copiedTravelRequest.accessibilityEquipment2 = accessibilityEquipment2;
        copiedTravelRequest.date = date;
        copiedTravelRequest.excludeHighSpeedTrains = excludeHighSpeedTrains;
        copiedTravelRequest.regionalTrainsOnly = regionalTrainsOnly;
        copiedTravelRequest.fromLocation = fromLocation;
        copiedTravelRequest.toLocation = toLocation;
        copiedTravelRequest.id = id;
        copiedTravelRequest.isDepartureDate = isDepartureDate;
        copiedTravelRequest.passing = passing;
        copiedTravelRequest.seintjesEnabled = seintjesEnabled;
        copiedTravelRequest.travelAssistance = travelAssistance;
        copiedTravelRequest.addChangeTransferTime = addChangeTransferTime;
        copiedTravelRequest.viaLocation = viaLocation;
        copiedTravelRequest.firstMileModalityId = firstMileModalityId;
        copiedTravelRequest.lastMileModalityId = lastMileModalityId;
        copiedTravelRequest.entireJourneyModalityId = entireJourneyModalityId;
        copiedTravelRequest.disabledTransportModalities = disabledTransportModalities;
        return copiedTravelRequest;
    }

    /**
     * The getClass comparison makes an instance of a subclass never equal to a plain
     * TravelRequest. Objects.equals lets any nullable field match when both sides are null.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final TravelRequest that = (TravelRequest) o;
        if (!Objects.equals(entireJourneyModalityId, that.entireJourneyModalityId))
            return false;
        if (!Objects.equals(firstMileModalityId, that.firstMileModalityId))
            return false;
        if (!Objects.equals(lastMileModalityId, that.lastMileModalityId))
            return false;

        if (passing != that.passing) {
            return false;
        }
        if (isDepartureDate != that.isDepartureDate) {
            return false;
        }
        if (seintjesEnabled != that.seintjesEnabled) {
            return false;
        }
        if (travelAssistance != that.travelAssistance) {
            return false;
        }
        if (regionalTrainsOnly != that.regionalTrainsOnly) {
            return false;
        }
        if (!Objects.equals(id, that.id)) {
            return false;
        }
        if (!Objects.equals(fromLocation, that.fromLocation)) {
            return false;
        }
        if (!Objects.equals(toLocation, that.toLocation)) {
            return false;
        }
        if (!Objects.equals(viaLocation, that.viaLocation)) {
            return false;
        }
        if (!Objects.equals(excludeHighSpeedTrains, that.excludeHighSpeedTrains)) {
            return false;
        }
        if (!Objects.equals(date, that.date)) {
            return false;
        }
        if (!Objects.equals(addChangeTransferTime, that.addChangeTransferTime)) {
            return false;
        }
        if (!Objects.equals(accessibilityEquipment1, that.accessibilityEquipment1)) {
            return false;
        }
        if (!Objects.equals(disabledTransportModalities, that.disabledTransportModalities)) {
            return false;
        }
        return Objects.equals(accessibilityEquipment2, that.accessibilityEquipment2);
    }

    public String getAccessibilityEquipment1() {
        return accessibilityEquipment1;
    }

    public String getAccessibilityEquipment2() {
        return accessibilityEquipment2;
    }

    public Integer getAddChangeTransferTime() {
        return addChangeTransferTime;
    }

    /**
     * May return null; use getDateOrNow when a concrete moment is needed.
     */
    @Nullable
    public Date getDate() {
        return date;
    }

    /**
     * The chosen date, or the current moment when none is set.
     */
    @Nonnull
    public Date getDateOrNow() {
        // The fallback is not stored, so each call on an undated request makes a new Date. Two
        // calls can differ, and equals still treats the request as undated.
        return date != null ? date : new Date();
    }

    @Nonnull
    public List<PublicTransportationModality> getDisabledTransportModalities() {
        // When nothing is set, an immutable empty list is returned, and adding to it throws. Once
        // set, the stored list itself is returned, so changes to it alter this request.
        return disabledTransportModalities == null ? Collections.emptyList() : disabledTransportModalities;
    }

    public String getEntireJourneyModalityId() {
        return entireJourneyModalityId;
    }

    public Boolean getExcludeHighSpeedTrains() {
        return excludeHighSpeedTrains;
    }

    public String getFirstMileModalityId() {
        return firstMileModalityId;
    }

    public Location getFromLocation() {
        return fromLocation;
    }

    /**
     * Wraps the nullable id, so an unsaved request gives Optional.empty().
     */
    public Optional<Long> getId() {
        return Optional.ofNullable(id);
    }

    public String getLastMileModalityId() {
        return lastMileModalityId;
    }

    public int getPassing() {
        return passing;
    }

    public Location getToLocation() {
        return toLocation;
    }

    public Station getViaLocation() {
        return viaLocation;
    }

    /**
     * Uses the same 18 fields as equals, which keeps equal requests hashing alike. Each step is
     * result = 31 * result + part, where null parts count 0 and booleans count 1 or 0. Example: a
     * request where every field is null or false, except passing = 1 and isDepartureDate = true,
     * adds 1 at the passing step and 1 again at the isDepartureDate step.
     */
    @Override
    public int hashCode() {
        int result = firstMileModalityId != null ? firstMileModalityId.hashCode() : 0;
        result = 31 * result + (lastMileModalityId != null ? lastMileModalityId.hashCode() : 0);
        result = 31 * result + (entireJourneyModalityId != null ? entireJourneyModalityId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (fromLocation != null ? fromLocation.hashCode() : 0);
        result = 31 * result + (toLocation != null ? toLocation.hashCode() : 0);
        result = 31 * result + (viaLocation != null ? viaLocation.hashCode() : 0);
        result = 31 * result + (excludeHighSpeedTrains != null ? excludeHighSpeedTrains.hashCode() : 0);
        result = 31 * result + passing;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (isDepartureDate ? 1 : 0);
        result = 31 * result + (seintjesEnabled ? 1 : 0);
        result = 31 * result + (travelAssistance ? 1 : 0);
        result = 31 * result + (regionalTrainsOnly ? 1 : 0);
        result = 31 * result + (addChangeTransferTime != null ? addChangeTransferTime.hashCode() : 0);
        result = 31 * result + (accessibilityEquipment1 != null ? accessibilityEquipment1.hashCode() : 0);
        result = 31 * result + (accessibilityEquipment2 != null ? accessibilityEquipment2.hashCode() : 0);
        result = 31 * result + (disabledTransportModalities != null ? disabledTransportModalities.hashCode() : 0);
        return result;
    }

    public boolean isDepartureDate() {
        return isDepartureDate;
    }

    public boolean isRegionalTrainsOnly() {
        return regionalTrainsOnly;
    }

    public boolean isSeintjesEnabled() {
        return seintjesEnabled;
    }

    public boolean isTravelAssistance() {
        return travelAssistance;
    }

    public void setAccessibilityEquipment1(final String accessibilityEquipment1) {
        this.accessibilityEquipment1 = accessibilityEquipment1;
    }

    public void setAccessibilityEquipment2(final String accessibilityEquipment2) {
        this.accessibilityEquipment2 = accessibilityEquipment2;
    }

    public void setAddChangeTransferTime(final Integer addChangeTransferTime) {
        this.addChangeTransferTime = addChangeTransferTime;
    }

    public void setDate(@Nullable final Date date) {
        this.date = date;
    }

    /**
     * Writes isDepartureDate; passing false clears the default of true.
     */
    public void setDeparture(final boolean departure) {
        isDepartureDate = departure;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up here and
     * in equals and hashCode.
     */
    public void setDisabledTransportModalities(@Nonnull final List<PublicTransportationModality> disabledTransportModalities) {
        this.disabledTransportModalities = disabledTransportModalities;
    }

    public void setEntireJourneyModalityId(final String entireJourneyModalityId) {
        this.entireJourneyModalityId = entireJourneyModalityId;
    }

    public void setExcludeHighSpeedTrains(final Boolean excludeHighSpeedTrains) {
        this.excludeHighSpeedTrains = excludeHighSpeedTrains;
    }

    public void setFirstMileModalityId(final String firstMileModalityId) {
        this.firstMileModalityId = firstMileModalityId;
    }

    public void setFromLocatie(final Location fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setLastMileModalityId(final String lastMileModalityId) {
        this.lastMileModalityId = lastMileModalityId;
    }

    /**
     * Maps true to 1 and false to 0. For example, setPassing(false) makes getPassing() return 0,
     * and such a request no longer equals an otherwise identical default request.
     */
    public void setPassing(final boolean passing) {
        this.passing = passing ? 1 : 0;
    }

    public void setRegionalTrainsOnly(final boolean regionalTrainsOnly) {
        this.regionalTrainsOnly = regionalTrainsOnly;
    }

    public void setToLocatie(final Location toLocation) {
        this.toLocation = toLocation;
    }

    public void setSeintjesEnabled(final boolean seintjesEnabled) {
        this.seintjesEnabled = seintjesEnabled;
    }

    public void setTravelAssistance(final boolean travelAssistance) {
        this.travelAssistance = travelAssistance;
    }

    public void setViaLocation(final Station viaLocation) {
        this.viaLocation = viaLocation;
    }

    /**
     * Lists every field. Nullable values print as null, and addChangeTransferTime appears under a
     * different label.
     */
    @Nonnull
    @Override
    public String toString() {
        return "TravelRequest{" +
                "id=" + id +
                ", fromLocation=" + fromLocation +
                ", toLocation=" + toLocation +
                ", viaLocation=" + viaLocation +
                ", excludeHighSpeedTrains=" + excludeHighSpeedTrains +
                ", passing=" + passing +
                ", date=" + date +
                ", isDepartureDate=" + isDepartureDate +
                ", seintjesEnabled=" + seintjesEnabled +
                ", travelAssistance=" + travelAssistance +
                ", regionalTrainsOnly=" + regionalTrainsOnly +
                ", travelAssistanceTransferTime=" + addChangeTransferTime +
                ", accessibilityEquipment1='" + accessibilityEquipment1 + '\'' +
                ", accessibilityEquipment2='" + accessibilityEquipment2 + '\'' +
                ", entireJourneyModalityId='" + entireJourneyModalityId + '\'' +
                ", firstMileModalityId='" + firstMileModalityId + '\'' +
                ", lastMileModalityId='" + lastMileModalityId + '\'' +
                ", disabledTransportModalities=" + disabledTransportModalities +
                '}';
    }
}
