/*
 * Fills a share intent with a subject and a text that describes a trip request and one of its
 * trips. populate fails at once when the trip has no share URL. Otherwise it sets the subject
 * straight away and asks the injected URL shortener for a short form of the share URL. When the
 * shortener emits, it builds the text around that short link and stores it as the intent text. The
 * text names the origin, the destination and an optional via station, then gives the departure
 * date and times, tracks when both are known, the plan link and a download line.
 */
package nl.ns.android.activity.reisplanner.delen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Single;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.lib.locations.Location;
import nl.ns.lib.locations.Station;
import nl.ns.lib.mivatec.domain.model.TravelRequest;
import nl.ns.lib.urlshortener.UrlShortener;

import org.koin.java.KoinJavaComponent;

/**
 * Vult een share-intent met een tekst over de reisvraag en trip, als {@link Single}
 */
public final class ReisVraagShareIntentPopulator implements Sharer.ShareIntentPopulator {

    /**
     * Full weekday name, day of month and full month name of the departure, in the default locale.
     */
    public static final String DATE_TIME_FORMAT = "EEEE d MMMM";
    /**
     * Inserted into the closing download line of every share text.
     */
    public final static String RPX_DOWNLOAD_URL = "https://www.rail-operator.example/app-download.html";

    private final Context context;

    private final TravelRequest reisVraag;
    private final Trip trip;
    /**
     * Resolved from Koin on first use inside populate.
     */
    private final Lazy<UrlShortener> urlShortener = KoinJavaComponent.inject(UrlShortener.class);

    /**
     * Constructs a new instance of {@link ReisVraagShareIntentPopulator}.
     *
     * @param context   the {@link Context} to get access to resources.
     * @param reisVraag the trip request
     * @param trip      the trip
     */
    public ReisVraagShareIntentPopulator(final Context context, TravelRequest reisVraag, Trip trip) {
        this.context = context;
        this.reisVraag = reisVraag;
        this.trip = trip;
    }

    /**
     * trimmed is the shortened share URL; the plan-link paragraph is left out when it is null or
     * empty, while the download line is always added.
     */
    private String createShareText(TravelRequest reisVraag, String trimmed) {
        Location origin = reisVraag.getOrigin();
        Location destination = reisVraag.getDestination();

        // Falls back to the request's plain names when its origin or destination Location is
        // absent.
        @SuppressLint("StringFormatMatches")
        StringBuilder message = new StringBuilder(context.getString(R.string.delen_titel,
                origin != null ? origin.getPrettyName() : reisVraag.getOriginName(),
                destination != null ? destination.getPrettyName() : reisVraag.getDestinationName()));

        Station station = reisVraag.getViaStation();
        if (station != null) {
            message.append(" ");
            message.append(context.getString(R.string.delen_via, station.getPrettyName()));
        }
        message.append(".");
        message.append("\n");

        ZonedDateTime departureDateTime = trip.getDepartureDateTime();
        ZonedDateTime arrivalDateTime = trip.getArrivalDateTime();
        String date = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(departureDateTime);
        String departure = DateTimeFormatter.ofPattern("HH:mm").format(departureDateTime);
        String arrival = DateTimeFormatter.ofPattern("HH:mm").format(arrivalDateTime);

        // Tracks come from the first leg's origin and the last leg's destination, so only the
        // trip's two end stops decide which variant is used.
        String originTrack = trip.getFirstLeg().getOrigin().getTrack();
        String destinationTrack = trip.getLastLeg().getDestination().getTrack();

        // Both tracks must be non-null for the variant that shows tracks; if either is missing,
        // the shorter variant shows only date, departure and arrival.
        if (originTrack != null && destinationTrack != null) {
            message.append(context.getString(R.string.delen_date_info_train, date, departure, originTrack, arrival, destinationTrack));
        } else {
            message.append(context.getString(R.string.delen_date_info_ov, date, departure, arrival));
        }

        if (!StringUtil.isNullOrEmpty(trimmed)) {
            message.append("\n\n");
            message.append(context.getString(R.string.delen_plan_link, trimmed));
        }
        message.append("\n\n").append(context.getString(R.string.delen_download_rpx, RPX_DOWNLOAD_URL));
        return message.toString();
    }

    @Override
    public Single<Intent> populate(final Intent shareIntent) {
        // Fails the Single instead of throwing, so the error reaches the subscriber's error
        // handler.
        if (trip.getShareUrl() == null) {
            return Single.error(new IllegalStateException("No share url present"));
        }
        String tasFullUrl = trip.getShareUrl().getUrl();
        // The subject is set before the shortener runs, so it is on the intent even if shortening
        // fails.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.delen_email_subject));
        return urlShortener.getValue()
                .getShortUrl(tasFullUrl)
                .map(trimmed -> shareIntent.putExtra(Intent.EXTRA_TEXT, createShareText(reisVraag, trimmed)));
    }

}
