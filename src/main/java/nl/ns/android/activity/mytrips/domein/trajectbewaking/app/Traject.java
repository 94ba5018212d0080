/*
 * Models a saved trip between two stations with an optional via station, along with monitoring
 * settings, sync bookkeeping and a local database id. Instances come from the Builder or from
 * fromTravelRequest. createReisVraag turns the trip into a TravelRequest and picks the direction
 * through shouldSwitchOriginAndDestination, which, depending on the stored outboundRetourSwitch
 * mode, either compares the user's distance to both ends or follows the retour and outbound-switch
 * flags. Getters normalise unset state: a zero option count reads as 3, a null version as
 * SyncVersion.initial(), and an empty backend id as Optional.empty().
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.app;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.ZonedDateTime;
import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;

import nl.ns.android.util.domain.Syncable;
import nl.ns.android.util.sync.SyncVersion;
import nl.ns.android.util.sync.Versioned;
import nl.ns.component.common.util.Constants;
import nl.ns.lib.locations.Station;
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation;
import nl.ns.lib.mivatec.domain.model.TravelRequest;

public final class Traject implements Serializable, Syncable, Versioned {
    private static final String MANUAL_OUTBOUND_RETOUR = "manual";
    private static final int DEFAULT_NUMBER = 3;
    private static final String AUTOMATIC_OUTBOUND_RETOUR = "automatic";
    private static final long serialVersionUID = 6167949963027547320L;

    /**
     * Read through getNumberOfTravelOptions, which maps 0 back to DEFAULT_NUMBER.
     */
    private int numberOfTravelOptions = DEFAULT_NUMBER;
    @Nullable
    private TrajectBewaking trajectBewaking;
    private String backendId;
    @NonNull
    private StationAutoCompleteLocation origin;
    @NonNull
    private StationAutoCompleteLocation destination;
    @Nullable
    private StationAutoCompleteLocation via;
    private Long id;
    private SyncVersion version;

    private long clientUpdateTimestamp;

    private boolean markedForDeletion;
    /**
     * Transient, so Java serialization drops it and a deserialized trip reads it as false.
     */
    private transient boolean deletedRemote;
    private boolean pending;
    private boolean newTraject;
    private boolean snoozed;
    private boolean outboundRetourSwitched;
    /**
     * Holds AUTOMATIC_OUTBOUND_RETOUR or MANUAL_OUTBOUND_RETOUR; isAutomaticOutboundRetour
     * compares ignoring case, so null or any other text counts as manual.
     */
    private String outboundRetourSwitch;

    private boolean hsl;


    /**
     * Collects the fields for the private Traject constructor; only origin and destination are
     * required, and the other settings default to false, version 0 and no via.
     */
    public static class Builder {
        private StationAutoCompleteLocation origin;
        private StationAutoCompleteLocation destination;
        private StationAutoCompleteLocation via;
        private long version;
        private boolean isNew;
        private boolean automaticOutboundRetourSwitch;
        private boolean hsl;

        public Builder() {
        }

        public Builder automaticOutboundRetourSwitch(boolean automaticOutboundRetourSwitch) {
            this.automaticOutboundRetourSwitch = automaticOutboundRetourSwitch;
            return this;
        }

        public Traject build() {
            // Missing endpoints fail here with a NullPointerException carrying these messages, so
            // no trip with null stations is produced.
            Objects.requireNonNull(this.origin, "Origin is required");
            Objects.requireNonNull(this.destination, "Destination is required");
            return new Traject(this);
        }

        public Builder destination(@NonNull StationAutoCompleteLocation destination) {
            this.destination = destination;
            return this;
        }

        public Builder hsl(boolean hsl) {
            this.hsl = hsl;
            return this;
        }

        public Builder isNew(boolean isNew) {
            this.isNew = isNew;
            return this;
        }

        public Builder origin(@NonNull StationAutoCompleteLocation origin) {
            this.origin = origin;
            return this;
        }

        public Builder version(long version) {
            this.version = version;
            return this;
        }

        public Builder via(@Nullable StationAutoCompleteLocation via) {
            this.via = via;
            return this;
        }
    }

    /**
     * Only trips whose origin and destination are both Station instances can be expressed as a
     * Traject; any other location kind makes fromTravelRequest return empty.
     */
    private static boolean canConvert(TravelRequest travelRequest) {
        return travelRequest.getOrigin() instanceof Station && travelRequest.getDestination() instanceof Station;
    }

    public static Optional<Traject> fromTravelRequest(TravelRequest travelRequest) {
        if (canConvert(travelRequest)) {
            StationAutoCompleteLocation origin = new StationAutoCompleteLocation(Objects.requireNonNull((Station) travelRequest.getOrigin()));
            StationAutoCompleteLocation destination = new StationAutoCompleteLocation(Objects.requireNonNull((Station) travelRequest.getDestination()));

            StationAutoCompleteLocation via;
            if (travelRequest.getViaStation() != null) {
                via = new StationAutoCompleteLocation(travelRequest.getViaStation());
            } else {
                via = null;
            }

            // Built with builder defaults, so the result is not marked new, uses manual direction
            // mode, has hsl off and version 0.
            return Optional.of(new Builder()
                    .origin(origin)
                    .destination(destination)
                    .via(via)
                    .build());
        } else {
            return Optional.empty();
        }
    }


    private Traject(Builder builder) {
        this.origin = builder.origin;
        this.destination = builder.destination;
        this.via = builder.via;
        this.hsl = builder.hsl;
        this.newTraject = builder.isNew;
        // The raw long version is wrapped via SyncVersion.from, and the boolean switch is stored
        // as its mode string.
        this.version = SyncVersion.from(builder.version);
        this.outboundRetourSwitch = builder.automaticOutboundRetourSwitch ? AUTOMATIC_OUTBOUND_RETOUR : MANUAL_OUTBOUND_RETOUR;
    }


    public TravelRequest createReisVraag(Date dateTime, boolean retour) {
        return createReisVraag(dateTime, retour, null);
    }

    /**
     * The retour argument is only an input to shouldSwitchOriginAndDestination; once that decides,
     * true means travel from destination to origin. The via station is kept in both directions,
     * and the date is placed in Constants.DEFAULT_ZONE_ID before the request is built.
     */
    public TravelRequest createReisVraag(Date dateTime, boolean retour, Location currentCurrentLocation) {
        retour = shouldSwitchOriginAndDestination(retour, currentCurrentLocation);
        Station start = retour ? this.destination.getStation() : this.origin.getStation();
        Station end = retour ? this.origin.getStation() : this.destination.getStation();

        StationAutoCompleteLocation via = this.via;
        Station viaStation = (via != null) ? via.getStation() : null;
        ZonedDateTime initDate = dateTime.toInstant().atZone(Constants.DEFAULT_ZONE_ID);

        return TravelRequest.create(start, end, viaStation, initDate, true, null, "TRAIN", "TRAIN", null, Collections.emptyList(), false, false, false, this.hsl, null, null);
    }

    /**
     * In automatic mode the retour argument and the outboundRetourSwitched flag are ignored and
     * only location decides. In manual mode either flag reverses the trip, and both set together
     * still reverse it once instead of cancelling out.
     */
    private boolean shouldSwitchOriginAndDestination(boolean retour, Location currentCurrentLocation) {
        boolean isDestinationLocationCloser = false;

        if (isAutomaticOutboundRetour()) {
            isDestinationLocationCloser = isDestinationCloserToUserLocation(currentCurrentLocation);
        } else {
            if (retour || isOutboundRetourSwitched()) {
                isDestinationLocationCloser = true;
            }
        }

        return isDestinationLocationCloser;
    }

    /**
     * Compares straight-line distances from the current position to each end: for example, 2 km to
     * the destination and 10 km to the origin returns true. Equal distances or a null location
     * return false, so the trip keeps its stored direction.
     */
    private boolean isDestinationCloserToUserLocation(Location currentCurrentLocation) {
        if (currentCurrentLocation != null && origin != null && destination != null) {
            // Locations without a provider, used only as coordinate holders for distanceTo.
            Location originLocation = new Location((String) null);
            originLocation.setLatitude(origin.getLat());
            originLocation.setLongitude(origin.getLng());
            double originDistance = originLocation.distanceTo(currentCurrentLocation);

            Location destinationLocation = new Location((String) null);
            destinationLocation.setLatitude(destination.getLat());
            destinationLocation.setLongitude(destination.getLng());
            double destinationDistance = destinationLocation.distanceTo(currentCurrentLocation);

            return destinationDistance < originDistance;
        } else {
            return false;
        }
    }

    @Override
    public Optional<String> getBackendId() {
        if (this.backendId != null && !this.backendId.isEmpty()) {
            return Optional.of(this.backendId);
        }
        return Optional.empty();
    }

    public long getClientUpdateTimestamp() {
        return this.clientUpdateTimestamp;
    }

    @NonNull
    public StationAutoCompleteLocation getDestination() {
        return this.destination;
    }

    public Long getId() {
        return this.id;
    }

    public int getNumberOfTravelOptions() {
        // A zero count, which is what an unset int field holds, falls back to DEFAULT_NUMBER, so 0
        // reads as 3.
        if (this.numberOfTravelOptions == 0) {
            return DEFAULT_NUMBER;
        }
        return this.numberOfTravelOptions;
    }

    @NonNull
    public StationAutoCompleteLocation getOrigin() {
        return this.origin;
    }

    public Optional<TrajectBewaking> getTrajectBewaking() {
        return Optional.ofNullable(this.trajectBewaking);
    }

    @Override
    public SyncVersion getVersion() {
        // Never returns null: a missing version reads as the initial sync version.
        return this.version == null ? SyncVersion.initial() : this.version;
    }

    public Optional<StationAutoCompleteLocation> getVia() {
        return Optional.ofNullable(this.via);
    }

    public boolean isAutomaticOutboundRetour() {
        return AUTOMATIC_OUTBOUND_RETOUR.equalsIgnoreCase(this.outboundRetourSwitch);
    }

    public boolean isDeletedRemote() {
        return this.deletedRemote;
    }

    public boolean isHsl() {
        return this.hsl;
    }

    @Override
    public boolean isMarkedForDeletion() {
        return this.markedForDeletion;
    }

    public boolean isMuted() {
        // A trip without monitoring settings is not muted; only settings that are present but
        // disabled count.
        return getTrajectBewaking().isPresent() && !getTrajectBewaking().get().isEnabled();
    }

    public boolean isNewTraject() {
        return this.newTraject;
    }

    public boolean isNotAddedToLocalDb() {
        // A null id means the trip has no local database row yet; setId assigns it.
        return this.id == null;
    }

    public boolean isOutboundRetourSwitched() {
        return this.outboundRetourSwitched;
    }

    @Override
    public boolean isPending() {
        return this.pending;
    }

    public boolean isSnoozed() {
        return this.snoozed;
    }

    public void setAutomaticOutboundRetour(boolean automaticOutboundRetour) {
        this.outboundRetourSwitch = automaticOutboundRetour ? AUTOMATIC_OUTBOUND_RETOUR : MANUAL_OUTBOUND_RETOUR;
    }

    public void setBackendId(String id) {
        this.backendId = id;
    }

    public void setClientUpdateTimestamp(long newTimestamp) {
        this.clientUpdateTimestamp = newTimestamp;
    }

    public void setDeletedRemote(boolean deletedRemote) {
        this.deletedRemote = deletedRemote;
    }

    public void setDestination(@NonNull StationAutoCompleteLocation stationAutoCompleteLocation) {
        // Throws NullPointerException on null, keeping the non-null contract of getDestination.
        Objects.requireNonNull(stationAutoCompleteLocation, "Destination cannot be null");
        this.destination = stationAutoCompleteLocation;
    }

    public void setHsl(boolean hsl) {
        this.hsl = hsl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMarkedForDeletion(boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
    }

    public void setNewTraject(boolean newTraject) {
        this.newTraject = newTraject;
    }

    public void setNumberOfTravelOptions(int newNumberOfTravelOptions) {
        this.numberOfTravelOptions = newNumberOfTravelOptions;
    }

    public void setOrigin(@NonNull StationAutoCompleteLocation stationAutoCompleteLocation) {
        // Same null rule as setDestination.
        Objects.requireNonNull(stationAutoCompleteLocation, "Origin cannot be null");
        this.origin = stationAutoCompleteLocation;
    }

    public void setOutboundRetourSwitched(boolean outboundRetourSwitched) {
        this.outboundRetourSwitched = outboundRetourSwitched;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setSnoozed(boolean snoozed) {
        this.snoozed = snoozed;
    }

    /**
     * Accepts null, which makes getTrajectBewaking empty and isMuted false.
     */
    public void setTrajectBewaking(TrajectBewaking trajectBewaking) {
        this.trajectBewaking = trajectBewaking;
    }

    public void setVersion(SyncVersion version) {
        // A null version is ignored, keeping the current one.
        if (version != null) {
            this.version = version;
        }
    }

    public void setVia(@Nullable StationAutoCompleteLocation stationAutoCompleteLocation) {
        // Via is optional, so null is accepted here, unlike origin and destination.
        this.via = stationAutoCompleteLocation;
    }
}
