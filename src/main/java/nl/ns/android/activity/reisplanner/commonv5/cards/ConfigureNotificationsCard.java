/*
 * Card that shows a trip's from-to description and offers a save button and a second button whose
 * handler does nothing. init inflates the layout and builds the formatter once. update must then
 * be called to fill the text and install the click handlers. The default save only posts an event
 * on the shared EventBus, leaving the actual saving to a subclass or a subscriber.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.android.activity.reisplanner.reisadviesv5.listeners.SaveTripEvent;
import nl.ns.android.service.OpgeslagenReizenService;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class ConfigureNotificationsCard extends RelativeLayout {

    private SuperAndroidQuery saq;

    private LocatieFormatter locatieFormatter;

    private ViewGroup modalViewHolder;
    private View modalTransparancyayer;

    public ConfigureNotificationsCard(Context context) {
        super(context);
        init(context);
    }

    public ConfigureNotificationsCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * Called from both constructors, so the formatter and the query wrapper exist before update is
     * used; the inflated layout is attached to this view.
     */
    private void init(Context context) {
        locatieFormatter = new LocatieFormatter(context);

        saq = new SuperAndroidQuery(inflate(context, R.layout.view_configure_notifications_card, this));
    }

    /**
     * OVERRIDE this method
     */
    protected void saveTrip(ReisVraag reisVraag, ReisMogelijkheid reisMogelijkheid, OpgeslagenReizenService opgeslagenReizenService) {
        // The arguments are ignored here; a plain SaveTripEvent is posted on the default EventBus.
        EventBus.getDefault().post(new SaveTripEvent());
    }

    public void update(ReisVraag reisVraag, ReisMogelijkheid reisMogelijkheid, OpgeslagenReizenService opgeslagenReizenService,
                       ViewGroup modalViewHolder, View modalTransparancyayer) {

        this.modalViewHolder = modalViewHolder;
        this.modalTransparancyayer = modalTransparancyayer;

        // Produces text such as 'A - B' from the formatted from and to locations, then places it
        // in a string resource that is parsed as HTML; reisVraag must not be null because its
        // fields are read directly.
        String tripDescription = new StringBuilder(locatieFormatter.format(reisVraag.van))
                .append(" - ")
                .append(locatieFormatter.format(reisVraag.naar)).toString();
        saq.id(R.id.infoText).getTextView().setText(Html.fromHtml(getContext().getString(R.string.notifications_card_info, tripDescription)));

        // The handler captures this call's arguments and hands them to saveTrip, which subclasses
        // may override.
        saq.id(R.id.save).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTrip(reisVraag, reisMogelijkheid, opgeslagenReizenService);
            }
        });

        saq.id(R.id.notNow).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // no-op
            }
        });
    }

}
