/*
 * Collects what is sent to buy tickets: the chosen bank, the booker email, the expected price,
 * three newsletter opt-ins, a uuid and the products to buy. Products start as an empty list that
 * addProduct appends to in order.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain;

import java.util.ArrayList;
import java.util.List;

public class BuyTicketRequest {

  private String bank;
  private String bookerEmail;
  /**
   * Boxed Integer, so it stays null until setExpectedPrice is called.
   */
  private Integer expectedPrice;
  private boolean offerNewsletter;

  /**
   * Starts empty, never null, so addProduct works on a fresh request.
   */
  private List<BuyTicketRequestProduct> products = new ArrayList<>();
  private boolean serviceNewsletter;
  private boolean surveyNewsletter;
  private String uuid;

  public void addProduct(BuyTicketRequestProduct product) {
    products.add(product);
  }

  public String getBank() {
    return bank;
  }

  public String getBookerEmail() {
    return bookerEmail;
  }

  public Integer getExpectedPrice() {
    return expectedPrice;
  }

  public List<BuyTicketRequestProduct> getProducts() {
    return products;
  }

  public boolean isOfferNewsletter() {
    return offerNewsletter;
  }

  public boolean isServiceNewsletter() {
    return serviceNewsletter;
  }

  public boolean isSurveyNewsletter() {
    return surveyNewsletter;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public void setBookerEmail(String bookerEmail) {
    this.bookerEmail = bookerEmail;
  }

  public void setExpectedPrice(Integer expectedPrice) {
    this.expectedPrice = expectedPrice;
  }

  public void setOfferNewsletter(boolean offerNewsletter) {
    this.offerNewsletter = offerNewsletter;
  }

  /**
   * Replaces the list object itself, so later addProduct calls append to the caller's list. If
   * null is passed, a later addProduct throws NullPointerException.
   */
  public void setProducts(List<BuyTicketRequestProduct> products) {
    this.products = products;
  }

  public void setServiceNewsletter(boolean serviceNewsletter) {
    this.serviceNewsletter = serviceNewsletter;
  }

  public void setSurveyNewsletter(boolean surveyNewsletter) {
    this.surveyNewsletter = surveyNewsletter;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
