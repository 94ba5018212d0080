/*
 * Turns one journey leg into shareable text: a departure line, a line describing the transport, an
 * arrival line, then a blank line. Train legs look up station names by UIC code and add tracks,
 * the operator code and the long category name. Other legs use the stop names carried by the leg.
 * Only public transport legs get a stop prefix, platform and direction. The two private switches
 * classify product types and map them to string resources, and both throw for any enum value they
 * do not list.
 */
package nl.ns.android.activity.reisplanner.delen;

import android.content.Context;

import androidx.annotation.StringRes;

import java.time.format.DateTimeFormatter;
import java.util.Optional;

import nl.ns.android.activity.reisplanner.formatting.LocationFormatter;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.component.planner.formatter.LegFormatter;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.core.travelplanner.domain.model.ProductType;
import nl.ns.framework.localization.content.R;

/**
 * Maakt van een reisdeel een mooie string
 */
public class ReisDeelFormatter implements Formatter<Leg>, LegFormatter {

    /**
     * Source of every label string used in format.
     */
    private final Context context;

    private final LocationFormatter locationFormatter;

    public ReisDeelFormatter(Context context) {
        this.context = context;
        this.locationFormatter = new LocationFormatter(context);
    }

    /**
     * Yields an empty string when no station matched the UIC code, so the train line keeps its
     * surrounding dashes with nothing between them.
     */
    private String getLocatie(Optional<Station> stationOptional) {
        if (stationOptional.isEmpty()) {
            return "";
        }
        return locationFormatter.format(stationOptional.get());
    }

    /**
     * Public transport here means train, bus, tram, metro and ferry; this decides both the stop
     * prefix and whether the middle line gets platform and direction.
     */
    private static boolean isOv(ProductType productType) {
        switch (productType) {
            case TRAIN:
            case BUS:
            case TRAM:
            case METRO:
            case FERRY:
                return true;
            case WALK:
            case BIKE:
            case CAR:
            case TAXI:
            case SHARED_MODALITY:
            case UNKNOWN:
                return false;
            default:
                throw new IllegalStateException("Unexpected value: " + productType);
        }
    }

    /**
     * SHARED_MODALITY and UNKNOWN share the generic other label; for non-public-transport legs,
     * format prefers the shared modality name when the leg carries one.
     */
    @StringRes
    private static int productTypeName(ProductType productType) {
        switch (productType) {
            case TRAIN:
                return R.string.global_transport_type_train;
            case BUS:
                return R.string.global_transport_type_bus;
            case TRAM:
                return R.string.global_transport_type_tram;
            case METRO:
                return R.string.global_transport_type_metro;
            case FERRY:
                return R.string.global_transport_type_ferry;
            case WALK:
                return R.string.global_transport_type_walk;
            case BIKE:
                return R.string.global_transport_type_cycle;
            case CAR:
                return R.string.global_transport_type_car;
            case TAXI:
                return R.string.global_transport_type_taxi;
            case SHARED_MODALITY:
            case UNKNOWN:
                return R.string.global_transport_type_other;
            default:
                throw new IllegalStateException("Unexpected value: " + productType);
        }
    }


    /**
     * Puts the stop label and a space in front of the origin or destination name, and only for
     * public transport legs.
     */
    protected void appendHalteIfOv(Leg leg, StringBuilder sb) {
        if (isOv(leg.getProductType())) {
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.agenda_stop));
            sb.append(" ");
        }
    }

    @Override
    public String format(Leg obj) {
        StringBuilder sb = new StringBuilder();
        // Created on each call; departure and arrival times print as 24-hour hours and minutes.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");

        // A train leg gives the shape: departure label - 10:15 - station - track text, newline,
        // operator code and long category, newline, then the same departure-style line for
        // arrival, and a blank line; the track strings are always included.
        if (obj.isTrain()) {
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.delen_vertrek));
            sb.append(" - ");
            sb.append(obj.getOrigin().getDateTime().format(formatter));
            sb.append(" - ");
            sb.append(getLocatie(StationsUtil.getStationByUicCode(obj.getOrigin().getUicCode())));
            sb.append(" - ");
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.delen_spoor, obj.getOrigin().getTrack()));
            sb.append("\n");
            sb.append(obj.getProduct().getOperatorCode());
            sb.append(" ");
            sb.append(obj.getProduct().getLongCategoryName());
            sb.append("\n");
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.delen_aankomst));
            sb.append(" - ");
            sb.append(obj.getDestination().getDateTime().format(formatter));
            sb.append(" - ");
            sb.append(getLocatie(StationsUtil.getStationByUicCode(obj.getDestination().getUicCode())));
            sb.append(" - ");
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.delen_spoor, obj.getDestination().getTrack()));
            sb.append("\n");
            sb.append("\n");
        } else {
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.delen_vertrek));
            sb.append(" - ");
            sb.append(obj.getOrigin().getDateTime().format(formatter));
            sb.append(" - ");
            appendHalteIfOv(obj, sb);
            sb.append(obj.getOrigin().getName());
            sb.append("\n");

            // For a bus with track "B" and a direction, the line is the bus label, "  - ", the
            // platform label, " B", "  - ", then a space, the product number, a space and the
            // direction text; the platform part and the direction part are each left out when
            // their value is null or empty.
            if (isOv(obj.getProductType())) {
                ProductType productType = obj.getProductType();
                sb.append(context.getString(productTypeName(productType)));
                if (!StringUtil.isNullOrEmpty(obj.getOrigin().getTrack())) {
                    sb.append(" ");
                    sb.append(" - ");
                    sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.reisadvies_platform));
                    sb.append(" ");
                    sb.append(obj.getOrigin().getTrack());
                    sb.append(" ");
                    sb.append(" - ");
                }
                if (!StringUtil.isNullOrEmpty(obj.getDirection())) {
                    sb.append(" ");
                    sb.append(obj.getProduct().getNumber());
                    sb.append(" ");
                    sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.richting, obj.getDirection()));
                }
                sb.append("\n");
            } else {
                // Walk, bike, car, taxi, shared modality and unknown legs show the shared modality
                // name when one is present, otherwise the transport-type label; neither end gets a
                // stop prefix.
                if (obj.getSharedModality() != null && obj.getSharedModality().getName() != null) {
                    sb.append(obj.getSharedModality().getName());
                    sb.append("\n");
                } else {
                    sb.append(context.getString(productTypeName(obj.getProductType())));
                    sb.append("\n");
                }
            }
            sb.append(context.getString(nl.ns.component.common.legacy.ui.R.string.delen_aankomst));
            sb.append(" - ");
            sb.append(obj.getDestination().getDateTime().format(formatter));
            sb.append(" - ");
            appendHalteIfOv(obj, sb);
            sb.append(obj.getDestination().getName());
            sb.append("\n");
            // Each result ends with a blank line, so results placed one after another stay
            // visually apart.
            sb.append("\n");
        }

        return sb.toString();
    }
}
