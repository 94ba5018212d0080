/*
 * A row showing a leg's punctuality percentage and crowdedness prognosis, with colored indicators.
 * update first fills the punctuality part and a click handler that posts the value as a sticky
 * event. It then returns early when the leg has no stops, leaving the crowdedness views as they
 * were. The constructor tags the row with TAG.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.stiptheid.Punctualiteit;
import nl.ns.android.activity.stiptheid.StiptheidSelectedEvent;
import nl.ns.android.domein.reisplanner.PrognoseCategorie;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class PunctualiteitPrognoseRow extends RelativeLayout implements ReisDeelRowView {

    /**
     * Set as this row's view tag in the constructor.
     */
    public static final String TAG = "punctualiteit";
    private final SuperAndroidQuery saq;
    private final PunctualiteitIndicator punctualiteitIndicator;
    private final DrukteIndicator drukteIndicator;

    public PunctualiteitPrognoseRow(final Context context) {
        this(context, null);
    }

    @SuppressWarnings("all")
    public PunctualiteitPrognoseRow(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final View traveler = inflate(context, R.layout.punctualiteit_prognose_row, this);
        saq = new SuperAndroidQuery(traveler);

        punctualiteitIndicator = saq.id(R.id.punctualiteitIndicator).getView(PunctualiteitIndicator.class);
        drukteIndicator = saq.id(R.id.drukteIndicator).getView(DrukteIndicator.class);

        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);

        ViewCompat.setBackground(this, ContextCompat.getDrawable(context,
                R.drawable.default_list_item_background));

        setTag(TAG);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void update(final Leg reisDeel, final Trip trip, final Optional<TravelRequest> travelRequest) {
        // -1 marks a missing punctuality. In that case the indicator is not updated and keeps its
        // earlier color, and a click posts -1.
        int stiptheid = -1;
        if (reisDeel.getPunctuality().isPresent()) {
            stiptheid = reisDeel.getPunctuality().get().intValue();
            punctualiteitIndicator.update(stiptheid);
            // For example, a punctuality of 87 shows as "87%" and is used in the accessibility
            // text.
            saq.id(R.id.stiptheid).text(stiptheid + "%");
            saq.id(R.id.stiptheid).getView().setContentDescription(getContext().getString(R.string.travel_planner_trips_list_actual_punctuality_accessibility,
                    stiptheid + "%"));

        } else {
            // Only the text changes; the content description from an earlier update is not
            // cleared.
            saq.id(R.id.stiptheid).text("?");
        }

        // The lambda needs an effectively final copy of the value chosen above.
        int finalStiptheid = stiptheid;
        saq.id(R.id.punctualiteit).getView().setOnClickListener(view -> {
            final StiptheidSelectedEvent event = new StiptheidSelectedEvent(new Punctualiteit(finalStiptheid));
            // Being sticky, the event stays available in EventBus for subscribers that register
            // later.
            EventBus.getDefault().postSticky(event);
        });

        // A null or empty stop list skips the whole crowdedness part, so earlier text, image and
        // color remain.
        if (reisDeel.getStops() == null || reisDeel.getStops().isEmpty()) {
            return;
        }

        // The category combines the leg's crowdedness with its shorter-stock classification. The
        // same category supplies the text, the image and the indicator color.
        final PrognoseCategorie prognoseCategorie = PrognoseCategorie.getPrognoseCategorie(reisDeel.getCrowdedness(),
                reisDeel.getShorterStockClassification());

        final String occupancy = getResources().getString(prognoseCategorie.getStringResource());
        saq.id(R.id.prognoseText).text(occupancy);
        saq.id(R.id.prognoseCell).getView().setContentDescription(getContext().getString(R.string.travel_planner_trips_list_occupancy_accessibility,
                occupancy));
        saq.id(R.id.prognoseImage).getImageView().setImageResource(prognoseCategorie.getResourceIdentifier());
        drukteIndicator.update(prognoseCategorie);


    }

    @Override
    public View getView() {
        return this;
    }

}
