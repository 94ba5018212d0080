/*
 * Hosts a BuyTicketModal in a modal activity. The trip and travel request arrive as intent extras
 * under the two public keys, and onCreate builds the modal and hands both values to it.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal;

import android.os.Bundle;
import android.widget.RelativeLayout;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.activity.sidenavigation.menu.accounts.AbstractModalActivity;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;

public class BuyTicketModalActivity extends AbstractModalActivity {

    public static final String INTENT_REISMOGELIJKHEID = "nl.ns.android.Reismogelijkheid";

    public static final String INTENT_REISVRAAG = "nl.ns.android.ReisVraag";

    private BuyTicketModal modal;

    @IntentExtra(name = INTENT_REISMOGELIJKHEID)
    private Trip trip;

    @IntentExtra(name = INTENT_REISVRAAG)
    private TravelRequest travelRequest;

    /**
     * Returns null until onCreate has built the modal.
     */
    @Override
    public RelativeLayout getModel() {
        return modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only after super.onCreate has run, then filled from the two annotated extra
        // fields.
        modal = new BuyTicketModal(this);
        modal.update(trip, travelRequest);
    }

}
