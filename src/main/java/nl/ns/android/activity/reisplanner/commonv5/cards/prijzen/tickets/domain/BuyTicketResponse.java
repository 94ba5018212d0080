/*
 * Holds the result of a buy request: the order and order-detail ids, the URL where payment
 * continues, and whether it is an IDEAL or CREDIT_CARD payment. Fields have getters only.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain;

public class BuyTicketResponse {

  private String orderDetailId;

  private String orderId;

  private String paymentUrl;

  private Type type;

  public String getOrderDetailId() {
    return orderDetailId;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getPaymentUrl() {
    return paymentUrl;
  }

  public Type getType() {
    return type;
  }

  public enum Type {
    IDEAL,
    CREDIT_CARD
  }

}
