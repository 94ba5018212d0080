/*
 * Filters cards by an optional product and an optional active-only rule, keeping a card only when
 * both tests pass. A null list yields an empty list.
 */
package nl.ns.android.activity.zakelijk.card;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.Collections;
import java.util.List;

import nl.ns.android.domein.zakelijk.card.AvailableProduct;
import nl.ns.android.domein.zakelijk.card.Card;
import nl.ns.android.domein.zakelijk.card.CardStatus;

public class CardFilter {

    private boolean matches(Optional<AvailableProduct> productFilter, boolean onlyShowActive, Card card) {
        return productOfCardMatches(productFilter, card) && shouldOnlyShowActiveCards(card, onlyShowActive);
    }

    private boolean productOfCardMatches(Optional<AvailableProduct> productFilter, Card card) {
        // An empty filter accepts every card; otherwise the card's available products must contain
        // the requested product.
        return productFilter.isEmpty() || card.getAvailableProducts().contains(productFilter.get());
    }

    private boolean shouldOnlyShowActiveCards(Card card, boolean onlyShowActive) {
        // In active-only mode, cards with no known status are still kept; only a present status
        // other than ACTIVE excludes a card.
        return !onlyShowActive || card.getStatus().isEmpty() || card.getStatus().get().equals(CardStatus.ACTIVE);
    }

    public List<Card>  filter(List<Card> cards, Optional<AvailableProduct> productFilter, boolean onlyShowActive) {
        if(cards==null) {
            return Collections.emptyList();
        }

        return cards.stream()
                .filter(c -> matches(productFilter, onlyShowActive, c))
                .collect(Collectors.toList());
    }
}
