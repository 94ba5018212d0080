package nl.ns.android.domein.zakelijk.card;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import nl.ns.android.activity.zakelijk.card.CardFilter;
import nl.ns.android.commonandroid.util.functional.FArrayList;

/**
 * Holds the user's cards in insertion order; the filter is transient, so it is not serialized and
 * not restored with the list.
 */
public final class CardsHolder implements Serializable {

    private static final long serialVersionUID = -1308313076928264971L;

    private final List<Card> cards = new ArrayList<>(5);
    private final transient CardFilter cardFilter = new CardFilter();

    public static CardsHolder empty() {
        return new CardsHolder();
    }

    /**
     * Null or empty input leaves the list unchanged; duplicates are not removed. Returns this for
     * chaining.
     */
    public CardsHolder addCards(List<Card> collectionOfCards) {
        if (collectionOfCards == null || collectionOfCards.isEmpty()) {
            // ignore
        } else {
            this.cards.addAll(collectionOfCards);
        }
        return this;
    }

    /**
     * Returns the first card whose number equals the given one exactly, case-sensitive; a card
     * with a null number throws.
     */
    public Optional<Card> findByNumber(String cardNumber) {
        for (Card card : cards) {
            if (card.getNumber().equals(cardNumber)) {
                return Optional.of(card);
            }
        }
        return Optional.empty();
    }

    /**
     * Picks from the filtered cards by priority: saved number first, then the first active card,
     * then the first card. savedCardNumber must be non-null.
     */
    public Optional<Card> getSavedOrActiveOrFirstCard(String savedCardNumber,
                                                      Optional<AvailableProduct> availableProduct,
                                                      final boolean showOnlyBasisreisCards) {

        final FArrayList<Card> filteredInCardsByProductName = new FArrayList<>((cardFilter != null ? cardFilter : new CardFilter()).filter(cards, availableProduct, showOnlyBasisreisCards));

        // if the preferred card number is part of the filtered cards, pick it and we're done
        for (Card card : filteredInCardsByProductName) {
            // The saved number is matched ignoring case, unlike findByNumber.
            if (savedCardNumber.equalsIgnoreCase(card.getNumber())) {
                return Optional.of(card);
            }
        }

        // else, because not found, get the active card
        for (Card card : filteredInCardsByProductName) {
            // A main product status that is null or any value other than ACTIVE is skipped.
            if (Status.ACTIVE.name().equals(card.getMainProduct().getStatus())) {
                return Optional.of(card);
            }
        }

        // else if there are filtered cards, get the first of them
        if (!filteredInCardsByProductName.isEmpty()) {
            return Optional.of(filteredInCardsByProductName.get(0));
        }

        // none of the cards match
        return Optional.empty();
    }

    public boolean isMoreThanOneCardPresent() {
        return cards.size() > 1;
    }

    public List<Card> getCards() {
        return cards;
    }

    private enum Status {
        ACTIVE, INACTIVE
    }

    /**
     * Puts active cards before non-active ones; every other pair compares equal, so a stable sort
     * keeps their relative order.
     */
    public static Comparator<Card> CARD_COMPARATOR = new Comparator<Card>() {

        // Active er boven. Inactive onder
        @Override
        public int compare(Card c1, Card c2) {
            // Cards without a known status tie with every card.
            if (c1.getStatus().isPresent() && c2.getStatus().isPresent()) {
                if (CardStatus.ACTIVE == c1.getStatus().get()
                    && CardStatus.ACTIVE != c2.getStatus().get()) return -1;
                if (CardStatus.ACTIVE != c1.getStatus().get()
                    && CardStatus.ACTIVE == c2.getStatus().get()) return 1;
            }
            return 0;
        }
    };
}
