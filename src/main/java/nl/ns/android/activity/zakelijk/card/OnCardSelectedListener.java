/*
 * Callback that receives a selected business card.
 */
package nl.ns.android.activity.zakelijk.card;

import nl.ns.lib.account.domain.model.feature.BusinessCard;

public interface OnCardSelectedListener {

    void onCardSelected(BusinessCard selectedCard);

}
