/*
 * Holds the business travel card information as one Serializable object: a list of cards, a
 * duration and the organizations. getAvailableProductsForAllCards walks the cards and merges each
 * card's product set into a single EnumSet.
 */
package nl.ns.android.domein.zakelijk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import nl.ns.android.domein.zakelijk.card.AvailableProduct;
import nl.ns.android.domein.zakelijk.card.Card;
import nl.ns.android.domein.zakelijk.contact.Organization;

/**
 * Informatie over CPC producten.
 */
public class AppInfo implements Serializable {

    private static final long serialVersionUID = 8592109117734276493L;
    private Float duration;
    private Integer numberOfCards;
    /**
     * Starts as an empty list, so the product union returns an empty set before setCards is
     * called.
     */
    private List<Card> cards = new ArrayList<>();
    private List<Organization> organizations;

    /**
     * Unions every card's set, so a product shows up if at least one card offers it. For example,
     * a card with TAXI and another with TAXI and Q_PARK give {TAXI, Q_PARK}.
     */
    public EnumSet<AvailableProduct> getAvailableProductsForAllCards() {
        EnumSet<AvailableProduct> all = EnumSet.noneOf(AvailableProduct.class);

        for (Card card : cards) {
            all.addAll(card.getAvailableProducts());
        }

        return all;
    }

    public List<Card> getCards() {
        return cards;
    }

    public Float getDuration() {
        return duration;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }
}
