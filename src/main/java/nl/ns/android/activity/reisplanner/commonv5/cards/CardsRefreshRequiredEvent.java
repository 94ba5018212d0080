/*
 * Empty final class whose instances carry no data; only the type matters.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

public final class CardsRefreshRequiredEvent {
}
