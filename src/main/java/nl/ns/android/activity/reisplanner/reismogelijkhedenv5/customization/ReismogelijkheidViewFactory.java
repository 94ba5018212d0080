/*
 * Builds the small Android view that shows one overview detail of a trip, chosen by an
 * OverviewOptionPossibility. Crowdedness and check-out information appear as icons; price,
 * transfers, duration, departure track and punctuality appear as single-line centred text. The
 * text views share one styling helper that colours text blue, or cancelled grey when
 * ReisMogelijkheidDisplayUtil says the trip should look cancelled. Every view gets a spoken
 * content description, and the price, transfer and duration views get fixed ids matching ViewIds.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.Set;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.domein.prijzen.CurrencyFormatter;
import nl.ns.android.domein.reisplanner.PrognoseCategorie;
import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripFare;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.commonandroid.reisplanner.CheckoutLocatie;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;

import org.koin.java.KoinJavaComponent;

public final class ReismogelijkheidViewFactory {
    private static final int VERVALLEN_TEXT_COLOR = R.color.ns_cancelled_grey;

    /**
     * These ids go to the price, transfer and duration views. The numbers match the literals
     * passed to setId in createViewBasedOnDisplayOption, so changing one means changing the other.
     */
    public static class ViewIds {
        public static final int OVERSTAPPEN = 2000;
        public static final int PRIJS = 1000;
        public static final int REISDUUR = 3000;
    }

    @NonNull
    private static ImageView createImageView(@NonNull Context context, @DrawableRes int resource) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        imageView.setImageResource(resource);
        return imageView;
    }

    @NonNull
    private static TextView createTextView(Context context, String text, @DrawableRes int resource, boolean vervallen, boolean hasTransparentBackground) {
        Optional<Integer> none = Optional.absent();
        TextView textView = createTextView(context, text, vervallen, none, hasTransparentBackground);
        textView.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
        textView.setGravity(17);
        return textView;
    }

    @NonNull
    public static View createViewBasedOnDisplayOption(@NonNull Context context, @NonNull OverviewOptionPossibility overviewOptionPossibility, @NonNull Trip trip, boolean hasTransparantBackground, ReisDuurDurationFormatter reisDuurDurationFormatter) {
        View view;
        // The formatter is resolved through Koin on every call, so it must be registered before
        // any view is created.
        CurrencyFormatter priceFormatter = (CurrencyFormatter) KoinJavaComponent.<CurrencyFormatter>inject(CurrencyFormatter.class).getValue();
        switch (overviewOptionPossibility) {
            case DRUKTE:
                PrognoseCategorie prognoseCategorie = PrognoseCategorie.getPrognoseCategorie(trip.getCrowdForecast(), trip.getShortenedClassification());
                // When the trip should look cancelled, the icon falls back to the
                // unknown-crowdedness icon, while the spoken description still names the forecast
                // category.
                ImageView overcheckView = createImageView(context, !ReisMogelijkheidDisplayUtil.useVervallenColor(trip) ? prognoseCategorie.getResourceIdentifier() : Crowdedness.UNKNOWN.getIconRes());
                overcheckView.setContentDescription(context.getString(R.string.travel_planner_trips_list_occupancy_accessibility, new Object[]{context.getString(prognoseCategorie.getStringResource())}));
                return overcheckView;
            case PRIJS:
                String priceAsString;
                String str;
                Optional<TripFare> tripFare = trip.getProductFare();
                Object[] objArr;
                Context context2;
                // With a fare, the price in cents goes through formatNoSymbol and gets a euro sign
                // and thin space in front. Without a fare, the text is a euro sign and question
                // mark, and the description says unknown.
                if (tripFare.isPresent()) {
                    priceAsString = priceFormatter.formatNoSymbol(new BigDecimal(((TripFare) tripFare.get()).getPriceInCents()));
                    objArr = new Object[1];
                    objArr[0] = "\u20ac\u2009" + priceAsString;
                    str = String.format("%s", objArr);
                    context2 = context;
                } else {
                    priceAsString = priceFormatter.formatNoSymbol((BigDecimal) null);
                    objArr = new Object[1];
                    objArr[0] = "\u20ac\u2009?";
                    str = String.format("%s", objArr);
                    context2 = context;
                }
                // Price and punctuality use a fixed 40dp width converted to pixels and carry no
                // drawable, unlike the wrap-content icon-and-text views.
                TextView textView = createTextView(context2, str, ReisMogelijkheidDisplayUtil.useVervallenColor(trip), Optional.of(Integer.valueOf(ScreenDensityUtil.convertToPixels(40.0f, ReisplannerApplication.getAppContext()))), hasTransparantBackground);
                textView.setContentDescription(context.getString(R.string.travel_planner_trips_list_price_accessibility, new Object[]{!tripFare.isPresent() ? context.getString(R.string.unknown) : priceAsString}));
                textView.setId(1000);
                return textView;
            case OVERSTAPPEN:
                // Shows the transfer count followed by a multiplication sign; for example, 2
                // transfers gives "2×".
                TextView transferView = createTextView(context, String.format("%s%s", new Object[]{Integer.valueOf(trip.getTransfers()), "\u00d7"}), (int) R.drawable.ic_travel_transfer_blue_24dp, ReisMogelijkheidDisplayUtil.useVervallenColor(trip), hasTransparantBackground);
                transferView.setContentDescription(context.getString(R.string.travel_planner_trips_list_transfer_accessibility, new Object[]{String.valueOf(trip.getTransfers())}));
                transferView.setId(2000);
                return transferView;
            case OVERCHECK:
                Set<CheckoutLocatie> checkoutLocations = trip.getCheckoutLocaties(0L);
                // The icon is blue only when the trip is not shown as cancelled and there is more
                // than one check-out location. The description depends on the count alone, so a
                // cancelled trip with two locations gets a grey icon but the overcheck
                // description.
                ImageView overcheckView2 = createImageView(context, !ReisMogelijkheidDisplayUtil.useVervallenColor(trip) && checkoutLocations.size() > 1 ? R.drawable.ic_travel_overcheck_blue_24dp : R.drawable.ic_travel_overcheck_grey_24dp);
                if (checkoutLocations.size() > 1) {
                    overcheckView2.setContentDescription(context.getString(R.string.travel_planner_trips_list_overcheck_accessibility));
                    view = overcheckView2;
                } else {
                    overcheckView2.setContentDescription(context.getString(R.string.travel_planner_trips_list_no_overcheck_accessibility));
                    view = overcheckView2;
                }
                return view;
            case REISDUUR:
                // The formatted duration feeds both the visible text and
                // getReisDuurContentDescription, which parses it back, so the shape of the
                // formatter's output matters there.
                String duration = reisDuurDurationFormatter.format(trip.getDurationInMinutes());
                TextView durationView = createTextView(context, duration, (int) R.drawable.ic_travel_time_blue_24dp, ReisMogelijkheidDisplayUtil.useVervallenColor(trip), hasTransparantBackground);
                durationView.setContentDescription(getReisDuurContentDescription(context, duration));
                durationView.setId(3000);
                return durationView;
            case VERTREK_SPOOR:
                String departureTrack;
                // The track comes from the origin of the first train leg; a trip without a train
                // leg shows "?".
                if (trip.getFirstTrainLeg().isPresent()) {
                    departureTrack = ((Leg) trip.getFirstTrainLeg().get()).getOrigin().getTrack();
                } else {
                    departureTrack = "?";
                }
                TextView trackView = createTextView(context, departureTrack, (int) R.drawable.ic_travel_platform_blue_24dp, ReisMogelijkheidDisplayUtil.useVervallenColor(trip), hasTransparantBackground);
                trackView.setContentDescription(context.getString(R.string.travel_planner_trips_list_track_accessibility, new Object[]{departureTrack}));
                return trackView;
            case STIPTHEID:
                String en;
                // Punctuality is read from the last leg only. A present value of 87 shows "87%";
                // an absent value shows "?%" and the description says unknown.
                Optional<Integer> actualPunctuality = trip.getLastLeg().getPunctuality();
                Object[] objArr2;
                if (actualPunctuality.isPresent()) {
                    objArr2 = new Object[1];
                    objArr2[0] = actualPunctuality.get() + "%";
                    en = String.format("%s", objArr2);
                } else {
                    objArr2 = new Object[1];
                    objArr2[0] = "?%";
                    en = String.format("%s", objArr2);
                }
                TextView punctualView = createTextView(context, en, ReisMogelijkheidDisplayUtil.useVervallenColor(trip), Optional.of(Integer.valueOf(ScreenDensityUtil.convertToPixels(40.0f, ReisplannerApplication.getAppContext()))), hasTransparantBackground);
                punctualView.setContentDescription(context.getString(R.string.travel_planner_trips_list_actual_punctuality_accessibility, new Object[]{!actualPunctuality.isPresent() ? context.getString(R.string.unknown) : String.format("%s", new Object[]{actualPunctuality.get() + "%"})}));
                return punctualView;
            default:
                // Every current constant has a case, so this branch is reached only for a constant
                // without one.
                throw new IllegalArgumentException(String.format("No view found for [%s].", new Object[]{overviewOptionPossibility}));
        }
    }

    @NonNull
    private static String getReisDuurContentDescription(@NonNull Context context, String duration) {
        StringBuilder builder = new StringBuilder(context.getString(R.string.travel_planner_trips_list_travel_time_accessibility));
        int hours = 0;
        int dotIndex = duration.indexOf(":");
        int minutes = 0;
        if (dotIndex != -1) {
            hours = Integer.parseInt(duration.substring(0, dotIndex));
        }
        // A minutes part that is not a number leaves minutes at 0 instead of throwing.
        try {
            minutes = Integer.parseInt(duration.substring(duration.indexOf(":") + 1, duration.length()));
        } catch (NumberFormatException e) {
        }
        // The hour phrase is added only when hours is positive, so "0:30" is spoken as minutes
        // only.
        if (hours > 0) {
            builder.append(" ");
            builder.append(context.getString(R.string.travel_planner_trips_list_travel_time_hour_accessibility, new Object[]{String.valueOf(hours)}));
        }
        return builder.append(" ").append(context.getResources().getQuantityString(R.plurals.minutes, minutes, new Object[]{Integer.valueOf(minutes)})).toString();
    }

    @NonNull
    private static TextView createTextView(Context context, String text, boolean vervallen, Optional<Integer> optionalWidth, boolean hasPadding) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(optionalWidth.isPresent() ? optionalWidth.get().intValue() : -2, -2);
        textView.setLayoutParams(linearLayoutParams);
        linearLayoutParams.gravity = 17;
        textView.setGravity(17);
        textView.setMaxLines(1);
        textView.setTextSize(0, context.getResources().getDimension(R.dimen.reismogelijkheid_option_text_size));
        // Callers pass hasTransparantBackground here, so the transparent-background variant is
        // drawn bold (style 1) and the other variant normal.
        textView.setTypeface(null, hasPadding ? 1 : 0);
        textView.setTextColor(ContextCompat.getColor(context, R.color.ns_new_blue));
        if (vervallen) {
            textView.setTextColor(context.getResources().getColor(R.color.ns_cancelled_grey));
        }
        textView.setText(text);
        return textView;
    }
}
