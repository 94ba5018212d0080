/*
 * Links each ticket product to three things: its e-ticket code, its code for the reis-info API,
 * and the matching TicketProduct. OTHER has empty codes and serves as the fallback for codes that
 * match nothing.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain;

import nl.ns.android.mobiletickets.domain.TicketProduct;

public enum ProductName {
  ENKELE_REIS("enkele-reis", "single", TicketProduct.ENKELE_REIS),
  RAIL_RUNNER("railrunner", "", TicketProduct.RAIL_RUNNER),
  RETOUR("dagretour", "return", TicketProduct.DAG_RETOUR),
  OTHER("", "", TicketProduct.OTHER);

  private final String eticketCode;
  private final String reisInfoApiCode;
  private final TicketProduct ticketProduct;

  ProductName(String eticketCode, String reisInfoApiCode, TicketProduct ticketProduct) {
    this.eticketCode = eticketCode;
    this.ticketProduct = ticketProduct;
    this.reisInfoApiCode = reisInfoApiCode;
  }

  /**
   * Compares code with each e-ticket code, ignoring case, and returns the first match.
   * fromCode("DAGRETOUR") gives RETOUR. A null or unknown code falls through to OTHER, and so does
   * "".
   */
  public static ProductName fromCode(String code) {
    for (ProductName productName : values()) {
      if (productName.eticketCode.equalsIgnoreCase(code)) {
        return productName;
      }
    }
    return OTHER;
  }

  /**
   * Starts a request product named by the e-ticket code, e.g. "enkele-reis" for ENKELE_REIS.
   */
  public BuyTicketRequestProduct create() {
    return new BuyTicketRequestProduct(eticketCode);
  }

  public String getEticketCode() {
    return eticketCode;
  }

  public String getReisInfoApiCode() {
    return reisInfoApiCode;
  }

  public TicketProduct getTicketProduct() {
    return ticketProduct;
  }
}
