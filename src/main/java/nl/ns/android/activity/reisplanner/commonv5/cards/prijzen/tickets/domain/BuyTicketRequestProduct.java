/*
 * Describes one product in a buy request: its product name, from and to stations, route number or
 * route id, travel class, travel date, an optional discount and the travelers it covers.
 * ProductName.create builds one through the String constructor with only the product name set. The
 * remaining fields are filled through setters.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain;

import java.util.ArrayList;
import java.util.List;

public class BuyTicketRequestProduct {

  /**
   * Only assigned through setDiscount; no getter reads it here.
   */
  private DiscountType discount;
  private String fromStation;
  private String productName;
  /**
   * Boxed Integer, like travelClass, so an unset value stays null rather than 0.
   */
  private Integer route;
  private String routeId;
  private String toStation;
  private Integer travelClass;

  private String travelDate;
  /**
   * Starts as an empty list; setTravelers replaces the list object rather than copying into it.
   */
  private List<BuyTicketRequestTraveler> travelers = new ArrayList<>();

  public BuyTicketRequestProduct() {
  }

  public String getFromStation() {
    return fromStation;
  }

  public String getProductName() {
    return productName;
  }

  public Integer getRoute() {
    return route;
  }

  public String getRouteId() {
    return routeId;
  }

  public String getToStation() {
    return toStation;
  }

  public Integer getTravelClass() {
    return travelClass;
  }

  public String getTravelDate() {
    return travelDate;
  }

  public List<BuyTicketRequestTraveler> getTravelers() {
    return travelers;
  }

  public void setDiscount(DiscountType discount) {
    this.discount = discount;
  }

  public void setFromStation(String fromStation) {
    this.fromStation = fromStation;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setRoute(Integer route) {
    this.route = route;
  }

  public void setRouteId(String routeId) {
    this.routeId = routeId;
  }

  public void setToStation(String toStation) {
    this.toStation = toStation;
  }

  public void setTravelClass(Integer travelClass) {
    this.travelClass = travelClass;
  }

  public void setTravelDate(String travelDate) {
    this.travelDate = travelDate;
  }

  public void setTravelers(List<BuyTicketRequestTraveler> travelers) {
    this.travelers = travelers;
  }

  public BuyTicketRequestProduct(String productName) {
    this.productName = productName;
  }

  /**
   * Package-private, so only code in this package can name a discount. Its single constant has a
   * value equal to its own name.
   */
  enum DiscountType {
    JOINT_JOURNEY("JOINT_JOURNEY");
    private String value;

    DiscountType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }
}
