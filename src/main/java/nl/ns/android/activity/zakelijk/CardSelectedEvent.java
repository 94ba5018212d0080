/*
 * Immutable event value that carries a business card together with a firstTime flag set by whoever
 * creates it.
 */
package nl.ns.android.activity.zakelijk;

import nl.ns.lib.account.domain.model.feature.BusinessCard;

public class CardSelectedEvent {
    private final BusinessCard card;
    private final boolean firstTime;

    public CardSelectedEvent(BusinessCard card, boolean firstTime) {
        this.card = card;
        this.firstTime = firstTime;
    }

    public BusinessCard getCard() {
        return card;
    }

    public boolean isFirstTime() {
        return firstTime;
    }
}
