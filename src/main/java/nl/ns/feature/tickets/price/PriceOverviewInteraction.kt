/*
 * Callbacks that a price overview raises for its purchase and more-prices actions.
 */
package nl.ns.feature.tickets.price

public interface PriceOverviewInteraction {
  public fun onPurchaseSupplementTicketClicked()
  public fun onPurchaseTicketClicked()
  public fun onMorePricesClicked()
}
