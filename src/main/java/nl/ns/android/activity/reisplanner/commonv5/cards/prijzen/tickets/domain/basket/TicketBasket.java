/*
 * Holds a ticket order while it is put together and after it is placed. It keeps passengers split
 * into adults and children, simple and trip products, travel date, price, payment choice, contact
 * and consent flags, and the order ids returned for it. Instances come from emptyBasket, the trip
 * constructor or fromJson, and toJson writes them back through the same Gson setup. Bulk setters
 * such as setTravelClass, setRoute and setJointJourney push one value into each product already
 * present, so they miss products added later. Most mutators return this for chaining.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.PaymentMethod;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.ProductName;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.Product;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.SimpleProduct;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products.TripProduct;
import nl.ns.android.domein.klasse.Klasse;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.DateUtil;
import nl.ns.android.util.datetime.Timestamp;
import nl.ns.android.util.gson.DateTimeDateOnlySerializerDeserializer;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.functional.FArrayList;

public final class TicketBasket implements Serializable {

  private static final long serialVersionUID = 1726272168481611141L;
  /**
   * Rebuilt with unnamed passengers by setAdults and setChilds, and replaced by setPassengers.
   * getPassengers lists adults before children.
   */
  private List<Passenger> adults = new ArrayList<>();
  private List<Passenger> childs = new ArrayList<>();

  private boolean conditionsAccepted;
  /**
   * Set by emptyBasket and the trip constructor. It is restored through its own Timestamp adapter
   * when read from JSON.
   */
  private Timestamp created;
  private String email;
  private Long id;

  private String orderDetailsId;
  private String orderId;
  private PaymentMethod paymentMethod;
  private String plannedArrivalTime;
  private String plannedFromTime;
  private BigDecimal prijs;
  private String productCode;
  private Bank selectedBank;
  private boolean specialOffersAccepted;
  private boolean success;
  /**
   * Both product lists are final. clearProducts and the remove methods change them in place, and
   * the getters return these same live lists.
   */
  private final List<SimpleProduct> simpleProducts = new ArrayList<>();
  private final List<TripProduct> tripProducts = new ArrayList<>();

  private DateTime travelDate;
  private String uuid;

  /**
   * Kept private so callers use emptyBasket or the trip constructor. Gson can still use it when
   * building a basket from JSON.
   */
  private TicketBasket() {
  }

  /**
   * Sets only the travel date and the creation time. Passenger and product lists start empty, and
   * all ids stay null.
   */
  public static TicketBasket emptyBasket(DateTime travelDate) {
    final TicketBasket ticketBasket = new TicketBasket();
    ticketBasket.travelDate = travelDate;
    ticketBasket.created = Timestamp.now();
    return ticketBasket;
  }

  /**
   * Reads with the same adapters that toJson writes with, so dates, timestamps and prices are
   * handled the same way in both directions.
   */
  public static TicketBasket fromJson(String json) {
    return getGson().fromJson(json, TicketBasket.class);
  }

  /**
   * Builds a new Gson on every call. The registered adapters take over DateTime, Timestamp and
   * BigDecimal fields, which includes prijs.
   */
  private static Gson getGson() {
    return new GsonBuilder()
        .registerTypeAdapter(DateTime.class, new DateTimeDateOnlySerializerDeserializer())
        .registerTypeAdapter(Timestamp.class, new Timestamp.TimeStampSerializerDeserializer())
        .registerTypeAdapter(BigDecimal.class, new BasketPrijsDeserializer())
        .create();
  }

  public TicketBasket addSimpleProduct(SimpleProduct product) {
    simpleProducts.add(product);
    return this;
  }

  public TicketBasket addTripProduct(TripProduct product) {
    tripProducts.add(product);
    return this;
  }

  public void clearProducts() {
    simpleProducts.clear();
    tripProducts.clear();
  }

  /**
   * Searches only trip products, matching by e-ticket code rather than enum identity. A simple
   * product with the same code returns false.
   */
  public boolean containsProduct(ProductName productName) {
    return !new FArrayList<>(tripProducts).filter(element -> element.getProductName().getEticketCode().equals(productName.getEticketCode())).isEmpty();
  }

  public List<Passenger> getAdults() {
    return adults;
  }

  public List<Passenger> getChilds() {
    return childs;
  }

  public Timestamp getCreated() {
    return created;
  }

  public String getEmail() {
    return email;
  }

  public Long getId() {
    return id;
  }

  public int getNumberOfAdults() {
    return adults.size();
  }

  public int getNumberOfChilds() {
    return childs.size();
  }

  /**
   * Turns null into "", so callers get no null, while isUnprocessed still reads the raw field.
   */
  public String getOrderDetailsId() {
    return Strings.nullToEmpty(orderDetailsId);
  }

  public String getOrderId() {
    return Strings.nullToEmpty(orderId);
  }

  /**
   * Returns a new list on each call, adults first. For example, 2 adults and 1 child give [adult,
   * adult, child]. Changing it does not touch the basket.
   */
  public List<Passenger> getPassengers() {
    final List<Passenger> passengers = new ArrayList<>(adults.size() + childs.size());
    passengers.addAll(adults);
    passengers.addAll(childs);
    return passengers;
  }

  public Optional<PaymentMethod> getPaymentMethod() {
    return Optional.fromNullable(paymentMethod);
  }

  public String getPlannedArrivalTime() {
    return plannedArrivalTime;
  }

  public String getPlannedFromTime() {
    return plannedFromTime;
  }

  public BigDecimal getPrijs() {
    return prijs;
  }

  public String getProductCode() {
    return productCode;
  }

  public Optional<Bank> getSelectedBank() {
    return Optional.fromNullable(selectedBank);
  }

  public List<SimpleProduct> getSimpleProducts() {
    return simpleProducts;
  }

  /**
   * Uses the first trip product's class as is, even if it is null. With no trip products, it takes
   * the first simple product's class. It falls back to the second-class code when there are no
   * products at all or that class is null.
   */
  public Integer getTravelClassOfFirstProduct() {
    Optional<TripProduct> first = new FArrayList<>(tripProducts).first();
    if (first.isPresent()) {
      return first.get().getTravelClass();
    } else {
      Optional<SimpleProduct> simpleProduct = new FArrayList<>(simpleProducts).first();
      Integer travelClass = null;
      if (simpleProduct.isPresent()) {
        travelClass = simpleProduct.get().getTravelClass();
      }
      return travelClass != null ? travelClass : Klasse.KLASSE_2.getKlasseCode();
    }
  }

  public DateTime getTravelDate() {
    return travelDate;
  }

  public List<TripProduct> getTripProducts() {
    return tripProducts;
  }

  public String getUuid() {
    return uuid;
  }

  public boolean hasNoTravelers() {
    return adults.isEmpty() && childs.isEmpty();
  }

  public boolean isConditionsAccepted() {
    return conditionsAccepted;
  }

  public boolean isSpecialOffersAccepted() {
    return specialOffersAccepted;
  }

  public boolean isSuccess() {
    return success;
  }

  /**
   * True while both order ids are null or empty, meaning no order id has been stored yet.
   */
  public boolean isUnprocessed() {
    return Strings.isNullOrEmpty(orderId) && Strings.isNullOrEmpty(orderDetailsId);
  }

  public TicketBasket removeSimpleProduct(ProductName productName) {
    return removeSimpleProduct(productName.getEticketCode());
  }

  public TicketBasket removeTripProduct(ProductName productName) {
    return removeTripProduct(productName.getEticketCode());
  }

  /**
   * Drops any existing adults with their names and adds adultCount new unnamed ones. A count of
   * zero or less leaves the list empty.
   */
  public TicketBasket setAdults(final int adultCount) {
    adults.clear();
    for (int i = 0; i < adultCount; i++) {
      adults.add(Passenger.adult());
    }
    return this;
  }

  public TicketBasket setChilds(final int childCount) {
    childs.clear();
    for (int i = 0; i < childCount; i++) {
      childs.add(Passenger.child());
    }
    return this;
  }

  public void setConditionsAccepted(boolean conditionsAccepted) {
    this.conditionsAccepted = conditionsAccepted;
  }

  public void setCreated(Timestamp created) {
    this.created = created;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Only trip products are changed; simple products keep their own joint-journey value.
   */
  public TicketBasket setJointJourney(boolean jointJourney) {
    for (Product tripProduct : tripProducts) {
      tripProduct.setJointJourney(jointJourney);
    }
    return this;
  }

  public void setOrderDetailsId(String orderDetailsId) {
    this.orderDetailsId = orderDetailsId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  /**
   * Splits one mixed list into new adult and child lists by type, keeping the order within each
   * type.
   */
  public void setPassengers(List<Passenger> passengers) {
    adults = new FArrayList<>(passengers).filter(passenger -> passenger.getType() == Passenger.Type.ADULT);
    childs = new FArrayList<>(passengers).filter(passenger -> passenger.getType() == Passenger.Type.CHILD);
  }

  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }

  public void setPlannedArrivalTime(String plannedArrivalTime) {
    this.plannedArrivalTime = plannedArrivalTime;
  }

  public void setPlannedFromTime(String plannedFromTime) {
    this.plannedFromTime = plannedFromTime;
  }

  public void setPrijs(BigDecimal prijs) {
    this.prijs = prijs;
  }

  /**
   * Only trip products take the new product name.
   */
  public TicketBasket setProductName(ProductName productName) {
    for (TripProduct tripProduct : tripProducts) {
      tripProduct.setProductName(productName);
    }
    return this;
  }

  /**
   * Only simple products that require a from and to station get the codes; the others keep theirs.
   * setRouteFromStation and setRouteToStation apply the same rule to one side.
   */
  public TicketBasket setRoute(String fromStationUicCode, String toStationUicCode) {
    for (SimpleProduct simpleProduct : simpleProducts) {
      if (simpleProduct.getRequiresFromToStation()) {
        simpleProduct.setFromStationUicCode(fromStationUicCode);
        simpleProduct.setToStationUicCode(toStationUicCode);
      }
    }
    return this;
  }

  public void setRouteFromStation(String fromStationUicCode) {
    for (SimpleProduct simpleProduct : simpleProducts) {
      if (simpleProduct.getRequiresFromToStation()) {
        simpleProduct.setFromStationUicCode(fromStationUicCode);
      }
    }
  }

  public void setRouteToStation(String toStationUicCode) {
    for (SimpleProduct simpleProduct : simpleProducts) {
      if (simpleProduct.getRequiresFromToStation()) {
        simpleProduct.setToStationUicCode(toStationUicCode);
      }
    }
  }

  public void setSelectedBank(Bank selectedBank) {
    this.selectedBank = selectedBank;
  }

  public void setSpecialOffersAccepted(boolean specialOffersAccepted) {
    this.specialOffersAccepted = specialOffersAccepted;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  /**
   * Merges both product lists into a temporary list so that every product of either kind gets the
   * class.
   */
  public TicketBasket setTravelClass(Integer travelClass) {
    final List<Product> products = new ArrayList<>(simpleProducts);
    products.addAll(tripProducts);
    for (Product product : products) {
      product.setTravelClass(travelClass);
    }
    return this;
  }

  public TicketBasket setTravelDate(DateTime travelDate) {
    this.travelDate = travelDate;
    return this;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String toJson() {
    return getGson().toJson(this);
  }

  @Override
  public String toString() {
    // Includes only the two order ids, not passengers, products or the email.
    return "TicketBasket{"
            + ", orderId='" + orderId + '\''
            + ", orderDetailsId='" + orderDetailsId + '\''
            + '}';
  }

  /**
   * Gathers the matches before removing them, so the list is not changed while it is being
   * filtered. Every simple product whose e-ticket code equals the argument is removed.
   */
  public TicketBasket removeSimpleProduct(String eticketCode) {
    List<SimpleProduct> toRemove = new FArrayList<>(this.simpleProducts).filter(product -> eticketCode.equals(product.getEticketCode()));
    this.simpleProducts.removeAll(toRemove);
    return this;
  }

  /**
   * Matches by the trip product's ProductName code. For example, removeTripProduct(RETOUR) passes
   * "dagretour" and removes every RETOUR trip product.
   */
  public TicketBasket removeTripProduct(String eticketCode) {
    List<TripProduct> toRemove = new FArrayList<>(this.tripProducts).filter(product -> eticketCode.equals(product.getProductName().getEticketCode()));
    this.tripProducts.removeAll(toRemove);
    return this;
  }

  /**
   * A null or empty route leaves products untouched. A route such as "12" sets 12 on every trip
   * product. A non-numeric route such as "A1" throws NumberFormatException for each product, which
   * is caught, so none change.
   */
  public void setRoute(String route) {
    if (!Strings.isNullOrEmpty(route)) {
      for (TripProduct tripProduct : tripProducts) {
        try {
          tripProduct.setRoute(Integer.parseInt(route));
        } catch (NumberFormatException e) {
          // If we can't parse, we do nothing.
        }
      }
    }
  }

  /**
   * Converts the request date with DateUtil to the travel date and stores the given price. It adds
   * unnamed passengers by count and wraps createdTime as the creation timestamp. Products stay
   * empty until they are added.
   */
  public TicketBasket(@NonNull final Trip trip, @NonNull final TravelRequest travelRequest, @NonNull final BigDecimal prijs, final int adultCount,
                      final int childCount, final DateTime createdTime) {
    this.travelDate = DateUtil.dateToDateTime(travelRequest.getDate());
    this.prijs = prijs;
    setAdults(adultCount);
    setChilds(childCount);
    this.created = new Timestamp(createdTime);
  }

  public boolean isValid() {
    return false;
  }

}
