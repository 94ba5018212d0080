/*
 * Lists the extra products a card can offer, each paired with the drawable that represents it.
 * Card.getAvailableProducts turns its text flags into these constants.
 */
package nl.ns.android.domein.zakelijk.card;

import androidx.annotation.DrawableRes;

import nl.ns.component.places.R;

public enum AvailableProduct {

    /**
     * The icons come from two different resource classes, so each constant names its own R.
     */
    TAXI(R.drawable.home_zakelijk_taxi),
    CLASS_SWITCH(nl.ns.spaghetti.R.drawable.home_zakelijk_klassewissel),
    GREENWHEELS(R.drawable.home_zakelijk_greenwheels),
    Q_PARK(nl.ns.spaghetti.R.drawable.home_zakelijk_qpark);

    @DrawableRes
    private final int resourceId;

    AvailableProduct(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
    }

    @DrawableRes
    public int getResourceId() {
        return resourceId;
    }

}
