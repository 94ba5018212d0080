/*
 * Models one planned journey as an ordered list of legs plus fares, messages, notes, a polyline
 * and status data. Most derived values come from the legs: departure from the first leg's origin,
 * arrival from the last leg's destination, and cancellation when any leg is cancelled. Neighbour
 * lookups exist in two forms, getNextLeg and getPreviousLeg comparing by identity and nextLeg by
 * equals, and the transfer and cancellation checks build on them. getCheckoutLocaties walks the
 * legs in order to collect expected check-out places, resolving station stops through
 * StationsUtil. First- and last-leg accessors assume at least one leg.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import android.util.Log;

import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import nl.ns.android.activity.liveview.navigation.engine.domain.LatLng;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.commonandroid.reisplanner.CheckoutLocatie;
import nl.ns.commonandroid.reisplanner.Link;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheidListItem;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.functional.FArrayList;

public class Trip implements ReisMogelijkheidListItem, Serializable {

    private static final long serialVersionUID = 3895131580611315865L;
    /**
     * These three patterns are used only by getCtxReconUrlEncoded.
     */
    private static final Pattern EQUALS_SIGN = Pattern.compile("=");
    private static final Pattern PIPE_SYMBOL = Pattern.compile("\\|");
    private static final Pattern PLUS_SYMBOL = Pattern.compile("\\+");

    private String checksum;
    private Integer plannedDurationInMinutes;
    private Integer actualDurationInMinutes;

    private String ctxRecon;
    private final List<Message> messages = new ArrayList<>();
    private List<Leg> legs = new ArrayList<>();
    private final List<TripFare> fares = new ArrayList<>();
    private final List<LatLng> overviewPolyLine = new ArrayList<>();
    private final List<Note> notes = new ArrayList<>();
    private Double punctuality;
    private Integer transfers;
    private TripStatus status;
    private Crowdedness crowdForecast;
    /**
     * Defaults to NS; getReisMethode treats NEGENTWEE trips differently.
     */
    private TripType type = TripType.NS;
    private Integer idx;
    private TripFare productFare;
    /**
     * Read by MivaTec.getOptimalTrip to pick the preferred trip.
     */
    private boolean optimal;

    private Link bookingUrl;
    private Link shareUrl;

    private RegisterJourneyContainer registerJourney;

    private boolean isPasbooking;

    private String routeId;
    private FareOptions fareOptions;
    private TravelAssistanceInfo travelAssistanceInfo;

    /**
     * A single instance shared by all trips; getFirstTrainLeg and getLastTrainLeg use it only when
     * getTrainLegs finds nothing.
     */
    private static final AlternativeTransportWithUicCodesPredicate alternativeTransportPredicate = new AlternativeTransportWithUicCodesPredicate();

    /**
     * Processes leg i of the list. If the previous leg ends at an OVERCHECK stop, that stop is
     * added with this leg's arrival time as the check-out time. If this leg is the last leg, by
     * identity, its own destination is added. Example: for legs A, B and C where A ends at
     * OVERCHECK, processing B adds A's destination timed at B's arrival, and processing C adds C's
     * destination.
     */
    private void voegCheckoutLocatieToeIndienOverstapAndereVervoerderOfLaatsteReisdeel(final Set<CheckoutLocatie> halteSet, final List<Leg> reisdelen, final Leg vorigReisdeel, final int i, final Leg reisdeel, final long naderenRadiusInMeter) {
        final TripOriginDestination halte = reisdeel.getDestination();
        final DateTime checkoutTijd = halte.getDateTime();
        if (vorigReisdeel != null && vorigReisdeel.getDestination().getCheckinStatus() == CheckinStatus.OVERCHECK) {
            addStationFromReisStop(halteSet, vorigReisdeel.getDestination(), checkoutTijd, naderenRadiusInMeter, reisdelen);
        }

        if (getLastLeg() == reisdelen.get(i)) {
            addStationFromReisStop(halteSet, halte, halte.getDateTime(), naderenRadiusInMeter, reisdelen);
        }
    }

    /**
     * Legs and polyline points are copied through their own copy methods. Messages, fares, notes
     * and the remaining reference fields are added or assigned as the same objects, so the copy
     * shares them.
     */
    public Trip copy() {
        final Trip copy = new Trip();
        copy.getMessages().addAll(this.messages);
        for (final Leg leg : this.legs) {
            copy.getLegs().add(leg.copy());
        }
        for (final LatLng point : this.overviewPolyLine) {
            copy.getOverviewPolyLine().add(point.copy(point.getLat(), point.getLng()));
        }
        copy.getFares().addAll(this.fares);
        copy.getNotes().addAll(this.notes);
        copy.setType(this.type);
        copy.checksum = this.checksum;
        copy.plannedDurationInMinutes = this.plannedDurationInMinutes;
        copy.transfers = this.transfers;
        copy.status = this.status;
        copy.crowdForecast = this.crowdForecast;
        copy.punctuality = this.punctuality;
        copy.ctxRecon = this.ctxRecon;
        copy.actualDurationInMinutes = this.actualDurationInMinutes;
        copy.idx = this.idx;
        copy.optimal = this.optimal;
        copy.productFare = this.productFare;
        copy.bookingUrl = this.bookingUrl;
        copy.shareUrl = this.shareUrl;
        copy.registerJourney = this.registerJourney;
        copy.isPasbooking = this.isPasbooking;
        copy.routeId = this.routeId;
        copy.fareOptions = this.fareOptions;
        return copy;
    }

    public Integer getActualDurationInMinutes() {
        return actualDurationInMinutes;
    }

    public DateTime getArrivalDateTime() {
        return getLastLeg().getDestination().getDateTime();
    }

    /**
     * Always present: sums the buy-supplement prices of the legs that have one, starting from 0.
     * For example, legs priced 150 and 250 give 400, and no such leg gives 0.
     */
    public Optional<Integer> getBuySupplementProductTotalInCents() {
        return Optional.of(new FArrayList<>(getLegs())
                .filter(Leg::hasBuySupplementProduct)
                .map(Leg::getBuySupplementProductPrice)
                .reduce((total, next) -> total + next, 0));
    }

    /**
     * Returns the message of the first leg that has one, or null when no leg does.
     */
    public String getCheckOutInText() {
        return new FArrayList<>(getLegs())
                .filter(leg -> leg.getCheckOutInMessage() != null)
                .first()
                .transform(Leg::getCheckOutInMessage)
                .orNull();
    }

    /**
     * Passes each leg together with its index and predecessor, so the helper can look back one
     * leg; a HashSet holds the results, so no order is kept.
     */
    public Set<CheckoutLocatie> getCheckoutLocaties(final long naderenRadiusInMeter) {
        final Set<CheckoutLocatie> checkoutLocaties = new HashSet<>();
        Leg vorigReisdeel = null;
        int i = 0;
        for (final Leg reisdeel : legs) {
            voegCheckoutLocatieToeIndienOverstapAndereVervoerderOfLaatsteReisdeel(checkoutLocaties, legs, vorigReisdeel, i, reisdeel, naderenRadiusInMeter);
            i++;
            vorigReisdeel = reisdeel;
        }
        return checkoutLocaties;
    }

    public String getChecksum() {
        return checksum;
    }

    public Crowdedness getCrowdForecast() {
        return crowdForecast;
    }

    public String getCtxRecon() {
        return Strings.nullToEmpty(ctxRecon);
    }

    /**
     * Replaces '=' with %3D, '|' with %7C and '+' with %2B, leaving other characters alone; for
     * example, "a=b|c+d" becomes "a%3Db%7Cc%2Bd". It reads the raw field, so a null ctxRecon makes
     * Pattern.matcher throw NullPointerException.
     */
    public String getCtxReconUrlEncoded() {
        final String withEqualsEncoded = EQUALS_SIGN.matcher(ctxRecon).replaceAll("%3D");
        final String withPipesEncoded = PIPE_SYMBOL.matcher(withEqualsEncoded).replaceAll("%7C");
        return PLUS_SYMBOL.matcher(withPipesEncoded).replaceAll("%2B");
    }

    public DateTime getDepartureDateTime() {
        return getFirstLeg().getOrigin().getDateTime();
    }

    /**
     * Actual duration wins over planned; returns null when neither is set.
     */
    @Nullable
    public Integer getDurationInMinutes() {
        if (actualDurationInMinutes != null) {
            return actualDurationInMinutes;
        }

        return plannedDurationInMinutes;
    }

    public FareOptions getFareOptions() {
        return fareOptions;
    }

    public List<TripFare> getFares() {
        return fares;
    }

    public Leg getFirstLeg() {
        return legs.get(0);
    }

    /**
     * getTrainLegs already includes alternative-transport legs with UIC codes, so the predicate
     * fallback is only reached when no such leg exists. The list is rebuilt on each getTrainLegs
     * call.
     */
    public Optional<Leg> getFirstTrainLeg() {
        if (!getTrainLegs().isEmpty()) {
            return Optional.of(getTrainLegs().get(0));
        }

        final List<Leg> alternativeTransportLegs = new FArrayList<>(legs).filter(alternativeTransportPredicate);
        if (!alternativeTransportLegs.isEmpty()) {
            return Optional.of(alternativeTransportLegs.get(0));
        }
        return Optional.absent();
    }

    public Integer getIdx() {
        return idx;
    }

    /**
     * Needs at least one leg; on an empty list the index becomes -1 and get throws.
     */
    public Leg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    public Optional<Leg> getLastTrainLeg() {
        if (!getTrainLegs().isEmpty()) {
            return Optional.of(getTrainLegs().get(getTrainLegs().size() - 1));
        }

        final List<Leg> alternativeTransportLegs = new FArrayList<>(legs).filter(alternativeTransportPredicate);
        if (!alternativeTransportLegs.isEmpty()) {
            return Optional.of(alternativeTransportLegs.get(alternativeTransportLegs.size() - 1));
        }
        return Optional.absent();
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * The first loop only logs; the result comes from the second loop, which matches by identity
     * and returns absent for the last leg.
     */
    public Optional<Leg> getNextLeg(final Leg leg) {
        for (int i = 0; i < legs.size(); i++) {
            if (legs.get(i) == leg) {
                Log.d("ARG", "Found");
            }
        }
        for (int i = 0; i < legs.size(); i++) {
            if (legs.get(i) == leg && (i + 1 < legs.size())) {
                return Optional.of(legs.get(i + 1));
            }
        }
        return Optional.absent();
    }

    public List<Note> getNotes() {
        return notes;
    }

    public List<LatLng> getOverviewPolyLine() {
        return overviewPolyLine;
    }

    public DateTime getPlannedArrivalDateTime() {
        return getLastLeg().getDestination().getPlannedDateTime();
    }

    public DateTime getPlannedDepartureDateTime() {
        return getFirstLeg().getOrigin().getPlannedDateTime();
    }

    /**
     * Identity match; the first leg, or a leg not in this trip, yields absent.
     */
    public Optional<Leg> getPreviousLeg(final Leg leg) {
        int i = 0;
        for (final Leg l : legs) {
            if (l == leg && i - 1 >= 0) {
                return Optional.of(legs.get(i - 1));
            }
            i++;
        }
        return Optional.absent();
    }

    public Optional<TripFare> getProductFare() {
        return Optional.fromNullable(productFare);
    }

    public Double getPunctuality() {
        return punctuality;
    }

    public RegisterJourneyContainer getRegisterJourney() {
        return registerJourney;
    }

    /**
     * Suppress since we provide a default case which returns trein.
     *
     * @param reisDeel leg to get a {@link ReisMethode} from.
     */
    @SuppressWarnings("fallthrough")
    public ReisMethode getReisMethode(final Leg reisDeel) {
        // A NEGENTWEE trip maps every leg to ov9292 regardless of its product; otherwise any
        // product type other than bike, car or walk falls through to trein.
        if (getType() == TripType.NEGENTWEE) {
            return ReisMethode.ov9292;
        }
        switch (reisDeel.getProduct().getType()) {
            case BIKE:
                return ReisMethode.fietsen;
            case CAR:
                return ReisMethode.auto;
            case WALK:
                return ReisMethode.lopen;
            default:
        }
        return ReisMethode.trein;
    }

    public String getRouteId() {
        return routeId;
    }

    public Link getShareUrl() {
        return shareUrl;
    }

    /**
     * Among shorter-stock legs, prefers the first one classified EXTRA_BUSY, else the first
     * shorter-stock leg; returns null when there is none.
     */
    public CrowdClassification getShortenedClassification() {
        final FArrayList<Leg> reisdelen = new FArrayList<>(legs).filter(Leg::isShorterStock);
        if (!reisdelen.isEmpty()) {
            final FArrayList<Leg> shortenedExtraBusy = reisdelen.filter(leg -> leg.getShorterStockClassification() == CrowdClassification.EXTRA_BUSY);
            if (!shortenedExtraBusy.isEmpty()) {
                return shortenedExtraBusy.first().get().getShorterStockClassification();
            } else {
                return reisdelen.first().get().getShorterStockClassification();
            }
        }

        return null;
    }

    /**
     * Uses the same leg choice as getShortenedClassification, so the warning text matches the
     * returned classification.
     */
    public String getShortenedWarningText() {
        final FArrayList<Leg> reisdelen = new FArrayList<>(legs).filter(Leg::isShorterStock);
        if (!reisdelen.isEmpty()) {
            final FArrayList<Leg> shortenedExtraBusy = reisdelen.filter(leg -> leg.getShorterStockClassification() == CrowdClassification.EXTRA_BUSY);
            if (!shortenedExtraBusy.isEmpty()) {
                return shortenedExtraBusy.first().get().getShorterStockWarning();
            } else {
                return reisdelen.first().get().getShorterStockWarning();
            }
        }

        return null;
    }

    public TripStatus getStatus() {
        return status;
    }

    /**
     * Absent both when there is no product fare and when the fare's supplement is null.
     */
    public Optional<Integer> getSupplementTotalInCents() {
        if (productFare != null) {
            return Optional.fromNullable(productFare.getSupplementInCents());
        }
        return Optional.absent();
    }

    /**
     * Builds a new list on each call, in leg order, of train legs and of alternative-transport
     * legs that have UIC codes.
     */
    public List<Leg> getTrainLegs() {
        final List<Leg> reisdelenTrein = new ArrayList<>();
        for (final Leg leg : legs) {
            if (leg.isTrain() || leg.isAlternativeTransportAndHasUicCodes()) {
                reisdelenTrein.add(leg);
            }
        }
        return reisdelenTrein;
    }

    public Integer getTransfers() {
        return transfers;
    }

    public TravelAssistanceInfo getTravelAssistanceInfo() {
        return travelAssistanceInfo;
    }

    public TripType getType() {
        return type;
    }

    public boolean hasDisruptedLeg() {
        for (final Leg leg : legs) {
            if (leg.hasDisruptions()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLegWithAlternativeTransport() {
        return new FArrayList<>(legs).filter(Leg::isAlternativeTransport).first().isPresent();
    }

    public boolean hasLegWithBuySupplement() {
        return new FArrayList<>(legs).filter(Leg::hasBuySupplementProduct).first().isPresent();
    }

    public boolean hasLegWithDisruption() {
        return new FArrayList<>(legs).filter(leg -> leg.getDisruption().isPresent()).first().isPresent();
    }

    public boolean hasLegWithMaintenance() {
        return new FArrayList<>(legs).filter(leg -> leg.getMaintenance().isPresent()).first().isPresent();
    }

    /**
     * True only if some leg has a supplement and the product fare also reports one.
     */
    public boolean hasLegWithSupplement() {
        return new FArrayList<>(legs).filter(Leg::hasSupplement).first().isPresent()
                && productFare != null
                && productFare.hasSupplement();
    }

    public boolean hasLegWithSupplementWithoutPrice() {
        return new FArrayList<>(legs).filter(Leg::hasSupplementWithoutPrice).first().isPresent();
    }

    /**
     * A null count is treated the same as zero transfers.
     */
    public boolean hasTransfers() {
        return transfers != null && transfers != 0;
    }

    /**
     * Checks if target Leg is cancelled and next leg is not cancelled.
     *
     * @param targetLeg Leg to check if vervallen and has the next leg active.
     * @return true when leg to check is vervallen and has the next leg active.
     */
    public boolean huidigeReisDeelVervaltMaarVolgendeNiet(final Leg targetLeg) {
        // nextLeg matches by equals, not identity, and is evaluated twice.
        return targetLeg.isCancelled() && nextLeg(targetLeg).isPresent() && !nextLeg(targetLeg).get().isCancelled();
    }

    /**
     * Uses strict gt, so a time equal to the arrival counts as not passed.
     */
    public boolean isArrivalTimeInThePassed(final DateTime dateTimeNow) {
        // True when dateTimeNow is after the arrival, that is, when the arrival has already passed.
        return dateTimeNow.gt(getLastLeg().getDestination().getDateTime());
    }

    /**
     * A single cancelled leg marks the whole trip cancelled, which MivaTec uses to skip it.
     */
    public boolean isCancelled() {
        return hasCancelledLegs();
    }

    /**
     * Check if the trip is in the past.
     *
     * @param dateTimeNow the current time.
     * @return true if the given time is after the departure of the trip.
     */
    public boolean isInThePassed(final DateTime dateTimeNow) {
        return dateTimeNow.gt(getFirstLeg().getOrigin().getDateTime());
    }

    public boolean isOptimal() {
        return optimal;
    }

    /**
     * Once a leg allowing neither a change nor a possible change is met, pastBlockedLeg stays
     * true, since it is only reassigned while false. At the target, a changeable target returns
     * false if such a block came earlier, and true otherwise. A blocked target, or a target not in
     * this trip, returns true. Example: with L1 blocked and L2 changeable, target L2 gives false
     * and target L1 gives true.
     */
    public boolean isOverstapMogelijkNaar(final Leg targetLeg) {
        boolean pastBlockedLeg = false;
        for (final Leg reisDeel : legs) {
            final boolean isSelectedReisdeel = reisDeel == targetLeg;

            if (!pastBlockedLeg) {
                if (!reisDeel.isChangePossible() && !reisDeel.isChangeCouldBePossible()) {
                    pastBlockedLeg = true;
                } else {
                    pastBlockedLeg = false;
                }
            }

            if (isSelectedReisdeel) {
                if (reisDeel.isChangePossible() || reisDeel.isChangeCouldBePossible()) {
                    return !pastBlockedLeg;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    public boolean isPasbooking() {
        return isPasbooking;
    }

    public boolean isPunctualiteitBeschikbaar() {
        return punctuality != null;
    }

    /**
     * True as soon as any leg requires a reservation.
     */
    public boolean isReservationRequired() {
        return new FArrayList<>(legs).find(Leg::hasReservationRequired).isPresent();
    }

    /**
     * contains and indexOf use equals and the first match, unlike the identity-based getNextLeg.
     */
    public Optional<Leg> nextLeg(final Leg leg) {
        if (leg != null && legs.contains(leg)) {
            final int current = legs.indexOf(leg);
            if (current < legs.size() - 1) {
                return Optional.of(legs.get(current + 1));
            }
        }
        return Optional.absent();
    }

    public void setCtxRecon(final String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setIsPasbooking(final boolean isPasbooking) {
        this.isPasbooking = isPasbooking;
    }

    public void setLegs(final List<Leg> legs) {
        this.legs = legs;
    }

    public void setRouteId(final String routeId) {
        this.routeId = routeId;
    }

    public void setTransfers(final Integer transfers) {
        this.transfers = transfers;
    }

    public void setType(final TripType type) {
        this.type = type;
    }

    /**
     * Checks if target leg is not cancelled and next leg is cancelled.
     *
     * @param targetLeg Leg to check.
     * @return true when leg to check is active and the next leg is cancelled.
     */
    public boolean volgendeReisDeelVervaltMaarHuidigeNiet(final Leg targetLeg) {
        // Like its counterpart above, this relies on the equals-based nextLeg.
        return !targetLeg.isCancelled() && nextLeg(targetLeg).isPresent() && nextLeg(targetLeg).get().isCancelled();
    }

    /**
     * Requires the previous leg to allow neither a change nor a possible change; the first leg
     * yields false.
     */
    public boolean vorigeReisDeelOverstapNietMogelijk(final Leg reisdeel) {
        final Optional<Leg> vorigReisdeel = getPreviousLeg(reisdeel);

        return vorigReisdeel.isPresent()
                && !vorigReisdeel.get().isChangePossible()
                && !vorigReisdeel.get().isChangeCouldBePossible();
    }

    /**
     * Looser than vorigeReisDeelOverstapNietMogelijk: only isChangePossible is checked, so a
     * possible change still counts as not possible.
     */
    public boolean vorigeReisDelenOverstapNietMogelijk(final Leg reisdeel) {
        final Optional<Leg> vorigReisdeel = getPreviousLeg(reisdeel);

        return vorigReisdeel.isPresent() && !vorigReisdeel.get().isChangePossible();
    }

    /**
     * A station stop is looked up by UIC code and added with that station's approach radius, and
     * skipped if no station is found. For any other stop type, the location used is the last stop
     * of the trip's final leg, not the given stop, and only if it has a location.
     */
    private void addStationFromReisStop(final Set<CheckoutLocatie> checkoutLocaties, final TripOriginDestination halte, final DateTime checkoutTijd, final long naderenRadiusInMeter, final List<Leg> reisdelen) {
        if (halte.getType() == TripOriginDestinationType.STATION) {
            final java.util.Optional<nl.ns.android.commonandroid.models.Station> optionalStation = StationsUtil.getStationByUicCode(halte.getUicCode());
            if (optionalStation.isPresent()) {
                final Station station = new Station(optionalStation.get().getName(), optionalStation.get().getCode(), optionalStation.get().getLatitude(), optionalStation.get().getLongitude());
                station.setNaderenRadius(optionalStation.get().getApproachRadius());
                checkoutLocaties.add(new CheckoutLocatie(station, checkoutTijd, naderenRadiusInMeter));
            }
        } else {
            if (reisdelen.get(reisdelen.size() - 1).getLastStop().isLocationPresent()) {
                checkoutLocaties.add(new CheckoutLocatie(createStationWithDefaultRadius(reisdelen.get(reisdelen.size() - 1).getLastStop()), checkoutTijd, naderenRadiusInMeter));
            }
        }
    }

    /**
     * The station gets an empty code and a fixed approach radius of 1000.
     */
    private Station createStationWithDefaultRadius(final Stop haltePunt) {
        final Station station = new Station(haltePunt.getName(), "", haltePunt.getLat(), haltePunt.getLng());
        station.setNaderenRadius(1000D);
        return station;
    }

    /**
     * Stops at the first cancelled leg; an empty leg list gives false.
     */
    private boolean hasCancelledLegs() {
        for (final Leg leg : legs) {
            if (leg.isCancelled()) {
                return true;
            }
        }
        return false;
    }
}
