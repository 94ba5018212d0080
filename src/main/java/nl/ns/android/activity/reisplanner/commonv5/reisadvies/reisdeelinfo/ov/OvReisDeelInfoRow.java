/*
 * Renders one non-train public transport leg, such as bus, tram, metro, ferry or taxi, as a list
 * row. On each update it builds a transport-type label, shows or hides the duration through
 * OvReisDeelInfoFormatterPresenter, and greys the text when the whole trip is cancelled.
 * Registering a click listener also reveals the arrow. Taps are forwarded only for trips that are
 * not a pasbooking.
 */
package nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ov;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import java.util.EnumSet;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisDeelRowView;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.OnReisDeelClickListener;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.reisdeelinfo.ReisDeelInfoClickable;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.vervoerder.ReisAdviesTransportTypeViewV5;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public final class OvReisDeelInfoRow extends RelativeLayout implements ReisDeelRowView, ReisDeelInfoClickable {
    /**
     * Transport types handed to the duration formatter.
     */
    private static final EnumSet<ReisDeel.TransportTypeEnum> TOON_EXTRA_EXTRA_INFO = EnumSet
            .of(ReisDeel.TransportTypeEnum.BUS, ReisDeel.TransportTypeEnum.TRAM, ReisDeel.TransportTypeEnum.METRO, ReisDeel.TransportTypeEnum.BOOT);
    private final SuperAndroidQuery saq;
    private final ReisAdviesTransportTypeViewV5 transportTypeView;
    /**
     * Trip from the most recent update; berekenEnToonReisDuur reads this field, so update must
     * assign it first.
     */
    private Trip reisMogelijkheid;
    private OnReisDeelClickListener onReisDeelClickListener;
    private final ArrowView arrowView;
    private final OvReisDeelInfoFormatterPresenter ovReisDeelInfoFormatter;

    public OvReisDeelInfoRow(Context context) {
        this(context, null);
    }

    public OvReisDeelInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPadding(context.getResources().getDimensionPixelSize(R.dimen.reisdeel_row_padding_left), 0, 0, 0);
        saq = new SuperAndroidQuery(inflate(context, R.layout.ov_reisdeel_info_row, this));

        arrowView = (ArrowView) saq.id(R.id.arrow).getView();
        // The arrow starts hidden and is shown only once a click listener is registered.
        arrowView.setVisibility(GONE);

        ViewCompat.setBackground(this, context.getResources().getDrawable(R.drawable.default_list_item_background));

        transportTypeView = saq.id(R.id.transportTypeImage).getView(ReisAdviesTransportTypeViewV5.class);
        // The formatter shares this row's query wrapper and writes into the duur view.
        ovReisDeelInfoFormatter = new OvReisDeelInfoFormatterPresenter(saq.id(R.id.duur).getTextView(), saq, TOON_EXTRA_EXTRA_INFO);
    }

    /**
     * Pasbooking trips never report taps, and neither do rows without a listener.
     */
    private void notifyLegClicked(Trip trip, Leg leg, View view) {
        if (!trip.isPasbooking() && onReisDeelClickListener != null) {
            onReisDeelClickListener.onClick(leg);
        }
    }

    /**
     * A taxi leg in a pasbooking hides the duration. Otherwise the duration is formatted only when
     * the origin has a date-time; when it has none, the duur view keeps its previous state.
     */
    private void berekenEnToonReisDuur(Leg leg, Trip trip) {
        if (reisMogelijkheid.isPasbooking() && leg.getProduct().getType() == ProductType.TAXI) {
            saq.id(R.id.duur).gone();
        } else if (leg.getOrigin().getDateTime() != null) {
            ovReisDeelInfoFormatter.format(trip, leg);
        }
    }

    /**
     * Builds the label from the product type text. With a direction it appends the product number,
     * when present, and the richting text, giving for example "<type> 12 <richting text>". Without
     * a direction, bus, tram, metro and ferry get the train number, plus the operator name in
     * brackets when the leg has a name.
     */
    private String getTransportTypeText(Leg leg, Trip trip) {
        StringBuilder sb = new StringBuilder();

        ProductType transportType = leg.getProductType();
        // A taxi within a pasbooking uses the pas_taxi string instead of the product type's own
        // text.
        sb.append(getContext().getString(trip.isPasbooking() && transportType == ProductType.TAXI ? R.string.pas_taxi : transportType.getTextResource()));

        if (!Strings.isNullOrEmpty(leg.getDirection())) {
            if(!Strings.isNullOrEmpty(leg.getProduct().getNumber())) {
                sb.append(" ");
                sb.append(leg.getProduct().getNumber());
            }
            sb.append(" ");
            sb.append(getResources().getString(R.string.richting, leg.getDirection()));
        } else if (EnumSet.of(ProductType.BUS, ProductType.TRAM, ProductType.METRO, ProductType.FERRY).contains(transportType)) {
            sb.append(" ");
            sb.append(leg.getTrainNumber());
            if(!Strings.isNullOrEmpty(leg.getName())) {
                sb.append(" (");
                sb.append(leg.getProduct().getOperatorName());
                sb.append(")");
            }
        }

        return sb.toString();
    }

    private void renderTransportType(Leg leg, Trip reisMogelijkheid) {
        saq.id(R.id.transporttype).text(getTransportTypeText(leg, reisMogelijkheid));
    }

    @Override
    public void setOnReisDeelClickListener(OnReisDeelClickListener onReisDeelClickListener) {
        this.onReisDeelClickListener = onReisDeelClickListener;
        // Registering a listener makes the arrow visible; nothing in this class hides it again.
        this.arrowView.setVisibility(VISIBLE);
    }

    @Override
    public void update(Leg leg, Trip reisMogelijkheid, Optional<TravelRequest> request) {
        // Stored before any rendering step because berekenEnToonReisDuur reads the field rather
        // than its parameter.
        this.reisMogelijkheid = reisMogelijkheid;
        renderTransportType(leg, reisMogelijkheid);

        berekenEnToonReisDuur(leg, reisMogelijkheid);
        setOnClickListener(view -> notifyLegClicked(reisMogelijkheid, leg, view));
        // The grey colour depends on the whole trip being cancelled, not on this leg's own state.
        if (reisMogelijkheid.isCancelled()) {
            int kleur = getResources().getColor(R.color.vervallenTextColor);
            saq.id(R.id.duur).textColor(kleur);
            saq.id(R.id.transporttype).textColor(kleur);
        }
        transportTypeView.update(leg, reisMogelijkheid);
    }

    @Override
    public View getView() {
        // The row is itself the view handed back to its container.
        return this;
    }

}
