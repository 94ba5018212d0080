/*
 * A serializable model of one leg of a travel advice, filled from the backend and read by the
 * advice screens. Besides plain getters, it derives answers by scanning its notes, messages and
 * stops in their stored order. Where one value is asked for, the first match wins. Nullable
 * backend values get defaults in their getters: 0 for the price, UNKNOWN for crowdedness and
 * product type.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.Optional;

/**
 * One part of a trip, travelled with one product, as the old travel advice backend sends it.
 */
public class Leg implements Serializable {

    /**
     * Fixed so that legs serialized earlier still read back; changing it breaks that.
     */
    private static final long serialVersionUID = -2271624315874386245L;

    private String idx;
    private String name;
    private TravelType travelType;
    private String direction;
    private boolean cancelled;
    private boolean changePossible;
    private boolean changeCouldBePossible;
    private boolean alternativeTransport;
    private TripOriginDestination origin;
    private TripOriginDestination destination;
    private Product product;
    /**
     * The lists start empty, so the loops below work on a Leg where they were never set.
     */
    private List<Note> notes = new ArrayList<>();
    private List<Message> messages = new ArrayList<>();
    private List<String> genericMessages = new ArrayList<>();
    private List<Stop> stops = new ArrayList<>();
    private List<JourneyDetailLink> journeyDetail = new ArrayList<>();
    private Crowdedness crowdForecast;
    /**
     * Nullable: when no punctuality is known it is null, which getPunctuality turns into an absent
     * Optional.
     */
    private Double punctuality;
    private boolean crossPlatformTransfer;
    private boolean shorterStock;
    private String shorterStockWarning;
    private CrowdClassification shorterStockClassification;
    private Integer buySupplementProductPrice;

    /**
     * Origin, destination and stops are copied one by one; notes, messages and the product are
     * shared with the original.
     */
    public Leg copy() {
        // Origin and destination are copied only when present; a null end stays null in the copy.
        final Leg copy = copyWithOriginAndDestination(origin == null ? null : origin.copy(), destination == null ? null : destination.copy());
        // copyWithOriginAndDestination shares the stops list, so it is replaced here. Adding or
        // removing a stop on the copy then leaves the original untouched.
        copy.stops = new ArrayList<>();
        for (final Stop stop : stops) {
            copy.stops.add(stop.copy());
        }
        return copy;
    }

    /**
     * A shallow copy: every other field, the lists included, refers to the same objects as this
     * leg.
     */
    private Leg copyWithOriginAndDestination(final TripOriginDestination origin, final TripOriginDestination destination) {
        final Leg copy = new Leg();
        copy.idx = idx;
        copy.name = name;
        copy.travelType = travelType;
        copy.direction = direction;
        copy.cancelled = cancelled;
        copy.changePossible = changePossible;
        copy.changeCouldBePossible = changeCouldBePossible;
        copy.alternativeTransport = alternativeTransport;
        copy.origin = origin;
        copy.destination = destination;
        copy.product = product;
        copy.notes = notes;
        copy.messages = messages;
        copy.genericMessages = genericMessages;
        copy.stops = stops;
        copy.journeyDetail = journeyDetail;
        copy.crowdForecast = crowdForecast;
        copy.punctuality = punctuality;
        copy.crossPlatformTransfer = crossPlatformTransfer;
        copy.shorterStock = shorterStock;
        copy.shorterStockWarning = shorterStockWarning;
        copy.shorterStockClassification = shorterStockClassification;
        copy.buySupplementProductPrice = buySupplementProductPrice;
        return copy;
    }

    public Optional<Stop> findStopByRouteIdx(final Integer routeIdx) {
        for (final Stop stop : stops) {
            // A null routeIdx never matches. equals compares values, whereas == on boxed Integers
            // can be false for equal numbers such as 200.
            if (routeIdx != null && routeIdx.equals(stop.getRouteIdx())) {
                return Optional.of(stop);
            }
        }
        return Optional.absent();
    }

    /**
     * Price of the supplement ticket that can be bought for this leg; 0 when none is given.
     */
    public Integer getBuySupplementProductPrice() {
        return buySupplementProductPrice != null ? buySupplementProductPrice : 0;
    }

    /**
     * Value of the first check-in/out note, or null when the leg has none.
     */
    public String getCheckOutInMessage() {
        for (final Note note : notes) {
            if (note.isCheckInOutText()) {
                return note.getValue();
            }
        }
        return null;
    }

    public Crowdedness getCrowdedness() {
        // A leg without a forecast reads as UNKNOWN, never null.
        return crowdForecast != null ? crowdForecast : Crowdedness.UNKNOWN;
    }

    public boolean getCrossPlatformTransfer() {
        return crossPlatformTransfer;
    }

    public TripOriginDestination getDestination() {
        return destination;
    }

    public String getDirection() {
        return direction;
    }

    public Optional<Message> getDisruption() {
        // The first disruption message in backend order; getMaintenance picks the first
        // maintenance message the same way.
        return getFirstMessage(MessageType.DISRUPTION);
    }

    /**
     * Disruption and maintenance messages in the order the backend sends them.
     */
    public List<Message> getDisruptionsAndMaintenances() {
        // A new list on each call, so callers may change it without touching the leg.
        final List<Message> result = new ArrayList<>();
        for (final Message message : messages) {
            if (message.getType() == MessageType.DISRUPTION || message.getType() == MessageType.MAINTENANCE) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Whole minutes from the departure at the origin to the arrival at the destination, actual
     * times first.
     */
    public Integer getDurationInMinutes() {
        // Needs origin and destination with their date times set. Dividing by 60 truncates: 3599
        // seconds between them gives 59 minutes.
        return (int) (origin.getDateTime().numSecondsFrom(destination.getDateTime()) / 60);
    }

    private Optional<Message> getFirstMessage(final MessageType type) {
        for (final Message message : messages) {
            if (message.getType() == type) {
                return Optional.of(message);
            }
        }
        return Optional.absent();
    }

    /**
     * Only the first note that requires presentation is returned, in note order.
     */
    public Optional<Note> getFirstPresentationRequiredNode() {
        for (final Note note : notes) {
            if (note.isPresentationRequired()) {
                return Optional.of(note);
            }
        }
        return Optional.absent();
    }

    public Stop getFirstStop() {
        // Throws on a leg without stops; getLastStop does the same.
        return stops.get(0);
    }

    public List<String> getGenericMessages() {
        return genericMessages;
    }

    public Stop getLastStop() {
        return stops.get(stops.size() - 1);
    }

    public Optional<Message> getMaintenance() {
        return getFirstMessage(MessageType.MAINTENANCE);
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public List<Note> getNotes() {
        return notes;
    }

    /**
     * Stops between the first and the last one where the vehicle halts; passed-through stops are
     * not counted.
     */
    public int getNumberOfIntermediateStops() {
        int count = 0;
        // Index 0 and the last index are skipped, so with fewer than three stops the count is 0.
        // E.g. for stops A, B (passing), C, D only C counts, giving 1.
        for (int i = 1; i < stops.size() - 1; i++) {
            if (!stops.get(i).isPassing()) {
                count++;
            }
        }
        return count;
    }

    public TripOriginDestination getOrigin() {
        return origin;
    }

    public Product getProduct() {
        return product;
    }

    public ProductType getProductType() {
        // UNKNOWN when there is no product or the product has no type.
        return product != null && product.getType() != null ? product.getType() : ProductType.UNKNOWN;
    }

    public Optional<Double> getPunctuality() {
        return Optional.fromNullable(punctuality);
    }

    public CrowdClassification getShorterStockClassification() {
        return shorterStockClassification;
    }

    public String getShorterStockWarning() {
        return shorterStockWarning;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public String getTrainNumber() {
        // null when the leg has no product.
        return product != null ? product.getNumber() : null;
    }

    public TravelType getTravelType() {
        return travelType;
    }

    public boolean hasBuySupplementProduct() {
        for (final Note note : notes) {
            // Both must hold on the same note; a supplement that cannot be bought does not count.
            if (note.isSupplement() && note.canBuyProduct()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDisruptions() {
        return getDisruption().isPresent();
    }

    public boolean hasReservationRequired() {
        for (final Note note : notes) {
            // The constant comes first, so a note with a null key simply does not match; case is
            // ignored.
            if (Note.RESERVATION_REQUIRED_KEY.equalsIgnoreCase(note.getKey())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSupplement() {
        for (final Note note : notes) {
            if (note.isSupplement()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSupplementWithoutPrice() {
        for (final Note note : notes) {
            if (note.isSupplementWithoutPrice()) {
                return true;
            }
        }
        return false;
    }

    public boolean heeftMeldingenVoorStoringOfWerkzaamheid() {
        // Builds the filtered list only to test whether it is empty.
        return !getDisruptionsAndMaintenances().isEmpty();
    }

    public boolean isAlternativeTransport() {
        return alternativeTransport;
    }

    /**
     * Alternative transport that runs between two stations, so it can stand in for a train leg.
     */
    public boolean isAlternativeTransportAndHasUicCodes() {
        // Both ends need a non-null, non-empty UIC code; if either code is missing, this is false.
        return alternativeTransport
                && origin != null && origin.getUicCode() != null && !origin.getUicCode().isEmpty()
                && destination != null && destination.getUicCode() != null && !destination.getUicCode().isEmpty();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isChangeCouldBePossible() {
        return changeCouldBePossible;
    }

    public boolean isChangePossible() {
        return changePossible;
    }

    public boolean isShorterStock() {
        return shorterStock;
    }

    public boolean isTrain() {
        return getProductType() == ProductType.TRAIN;
    }

    /**
     * A public transport leg opens its journey details only when the backend links to them.
     */
    public boolean shouldBeClickable() {
        return !journeyDetail.isEmpty();
    }
}
