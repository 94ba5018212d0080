/*
 * Draws station markers on a GoogleMap for either a planned journey (ReisMogelijkheid) or a
 * train's list of stops. Each marker gets a position (from StationsCache for train data, from the
 * ReisStop coordinates for OV parts) and an angle from bepaalHoek, the bisector of the bearings to
 * its neighbouring points. markerFactory turns that angle into a StationMarker, which supplies the
 * background images and the anchor. tekenMarker renders the inflated markerLayout to a bitmap,
 * adds it to the map and records it in markers, which removeMarkers later clears.
 * laatsteTreinPositie keeps the last train arrival drawn.
 */
package nl.ns.commonandroid.stations.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisStop;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.serviceinfo.Stop;
import nl.ns.commonandroid.spoorkaart.MarkerEnum;
import nl.ns.commonandroid.spoorkaart.MarkerEnum.MarkerType;
import nl.ns.commonandroid.stations.v2.markers.DefaultMarkerFactory;
import nl.ns.commonandroid.stations.v2.markers.MarkerFactory;
import nl.ns.commonandroid.stations.v2.markers.StationMarker;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.StringUtil;
import nl.ns.android.commonandroid.util.Strings;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.sin;

/**
 * This is an util class that contains some helper methods for the reisplanner. It
 * helps to render markers on a Spoorkaart.
 */
public class MarkerUtil {
    private static final String TAG = "MarkerUtil";
    /**
     * Used to inflate the marker layout, resolve string resources and compute anchors; the
     * constructor expects an application context.
     */
    private Context context = null;
    private GoogleMap googleMap = null;
    /**
     * Every marker this instance added to the map, so removeMarkers can take them off again;
     * markers added by other code are not tracked.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Null until renderTreinMarkers draws the last train part or toonMarkers(List<Stop>) draws the
     * last stop; each such call overwrites it.
     */
    private LatLng laatsteTreinPositie;

    /**
     * Called once per drawn marker, so replacing it through setMarkerFactory only affects markers
     * drawn afterwards.
     */
    private MarkerFactory markerFactory = new DefaultMarkerFactory();

    /**
     * The root of this layout is cast to LinearLayout and must contain TextViews with ids
     * stationsnaam and tijden.
     */
    private int markerLayout = R.layout.spoorkaart_marker;

    public MarkerUtil(Context applicationContext, GoogleMap googleMap) {
        this.context = applicationContext;
        this.googleMap = googleMap;
    }

    // Initial bearing (in degrees) from the first to the second point.
    private double bearing(LatLng lat1Lng, LatLng lat2Lng) {
        // This is the standard forward-azimuth formula; atan2 yields a result in the range -180 to
        // 180 degrees, with 0 meaning north and 90 meaning east.
        double lat1 = degreesToRadians(lat1Lng.latitude);
        double lat2 = degreesToRadians(lat2Lng.latitude);
        double lon1 = degreesToRadians(lat1Lng.longitude);
        double lon2 = degreesToRadians(lat2Lng.longitude);
        double dLon = lon2 - lon1;

        double y = sin(dLon) * cos(lat2);
        double x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon);
        double angle = radiansToDegrees(atan2(y, x));

        return angle;
    }

    private double degreesToRadians(double degree) {
        return degree * (Math.PI / 180);
    }

    private double radiansToDegrees(double radians) {
        return radians * 180 / PI;
    }

    /**
     * A null start or end means the point has only one neighbour. The angle then points from
     * current toward the other point.
     */
    private double bepaalHoek(LatLng start, LatLng current, LatLng end) {
        double hoek;

        if (start ==  null) {
            hoek = bearing(current, end);
        } else if (end == null) {
            hoek = bearing(current, start);
        } else {
            double degree1 = bearing(current, start);
            double degree2 = bearing(current, end);

            // Averaging the two bearings gives the bisector. For example, bearings of 10 and 90
            // give 50.
            double hoogsteHoek = max(degree1, degree2);
            double laagsteHoek = min(degree1, degree2);
            double verschil = hoogsteHoek - laagsteHoek;

            hoek = laagsteHoek + (verschil / 2);

            // A difference above 180 means the plain average points away from the smaller gap.
            // Example: bearings 170 and -170 give a difference of 340 and an average of 0, which
            // is flipped to -180, between the two.
            if (verschil > 180) {
                // Look the other way around;
                if (hoek < 0) {
                    hoek = hoek + 180;
                } else {
                    hoek = hoek - 180;
                }
            }
        }

        return hoek;
    }

    /**
     * Appends the arrival line for a marker. BEGIN has no arrival, EIND uses reisDeel's arrival,
     * and OVERSTAP uses the second part's arrival. For OVERSTAP, renderTreinMarkers passes the
     * previous part there.
     */
    private void getAankomstTekst(ReisDeel reisDeel, ReisDeel reisDeelVolgende, StringBuilder tekst, ReisDeelType deelType) {
        Optional<ReisStop> aankomst = Optional.absent();
        switch(deelType) {
            case BEGIN:
                // geen reisDeel aankomst.
                break;
            case EIND:
                aankomst = Optional.of(reisDeel.aankomst());
                break;
            case OVERSTAP:
                aankomst = Optional.of(reisDeelVolgende.aankomst());
                break;
        }
        if (aankomst.isPresent()) {

            DateTime tijd = DateUtil.calendarToDateTime(aankomst.get().tijd);
            tekst.append(context.getString(R.string.marker_arrival, tijd.format("hh:mm"), aankomst.get().spoor));

            if (aankomst.get().isVertraagd()) {
                tekst.append("+");
                tekst.append(aankomst.get().vertrekVertraging);
            }

            // The newline only matters for OVERSTAP, because getMarkerTekst appends a departure
            // line after it; EIND gets no departure, so no line break is needed there.
            if (deelType == ReisDeelType.OVERSTAP) {
                tekst.append("\n");
            }
        }
    }

    /**
     * Gives an empty string when toonTijden is false; tekenMarker then leaves the times view
     * untouched. Otherwise the arrival line comes before the departure line.
     */
    private String getMarkerTekst(ReisDeel reisDeel, ReisDeel reisDeelVolgende, ReisDeelType deelType, boolean toonTijden) {
        StringBuilder markerTekst = new StringBuilder();

        if (toonTijden) {
            getAankomstTekst(reisDeel, reisDeelVolgende, markerTekst, deelType);
            getVertrekTekst(reisDeel, markerTekst, deelType);
        }
        return markerTekst.toString();
    }

    /**
     * BEGIN and OVERSTAP both show this part's own departure; EIND shows none.
     */
    private void getVertrekTekst(ReisDeel reisDeel, StringBuilder tekst, ReisDeelType deelType) {
        Optional<ReisStop> vertrek = Optional.absent();
        switch(deelType) {
            case BEGIN:
                vertrek = Optional.of(reisDeel.vertrek());
                break;
            case EIND:
                // geen vertrek
                break;
            case OVERSTAP:
                vertrek = Optional.of(reisDeel.vertrek());
                break;
        }

        if (vertrek.isPresent()) {
            DateTime tijd = DateUtil.calendarToDateTime(vertrek.get().tijd);
            tekst.append(context.getString(R.string.marker_departure, tijd.format("hh:mm"), vertrek.get().spoor));
            if (vertrek.get().isVertraagd()) {
                tekst.append("+");
                tekst.append(vertrek.get().getVertrekVertraging());
            }
        }
    }

    public LatLng getLaatsteTreinPositie() {
        return laatsteTreinPositie;
    }

    protected MarkerEnum getMarkerVoorHoek(double kleinsteHoek) {
        // The cast truncates toward zero, so 45.9 becomes 45 and -0.5 becomes 0.
        return MarkerEnum.getMarkerBijGegevenHoek((int) kleinsteHoek);
    }

    private boolean isDifferentTransportType(ReisDeel reisDeel, ReisDeel volgendReisDeel) {
        // A missing transport type on either side counts as different, so renderOvMarkers then
        // draws a transfer marker.
        if (reisDeel.getTransportType() == null || volgendReisDeel.getTransportType() == null) {
            return true;
        }
        return !reisDeel.getTransportType().equalsIgnoreCase(volgendReisDeel.getTransportType());
    }

    private boolean isVolgendeReisDeel(List<ReisDeel> reisDelen, int index) {
        // True while a part follows index i. With three parts, indexes 0 and 1 give true and index
        // 2 gives false.
        return index < reisDelen.size() - 1;
    }

    public void removeMarkers() {
        for (Marker marker: markers) {
            marker.remove();
        }
        // A fresh list is needed so that later tekenMarker calls don't keep references to markers
        // already removed from the map.
        this.markers = new ArrayList<>();
    }

    /**
     * Handles OV part i using the coordinates in its ReisStops: a start marker if it is the
     * journey's first part, an end marker if it is the last, and a transfer marker when the next
     * part uses another transport type. OV markers carry only a name, without times.
     */
    private void renderOvMarkers(ReisMogelijkheid reismogelijkheid, List<ReisDeel> reisDelen, int i) {
        ReisDeel reisDeel = reisDelen.get(i);

        if (reismogelijkheid.eersteReisDeel() == reisDeel) {
            LatLng begin = new LatLng(reisDeel.vertrek().getLatitude(), reisDeel.vertrek().getLongitude());
            LatLng eind = new LatLng(reisDeel.aankomst().getLatitude(), reisDeel.aankomst().getLongitude());

            // The start marker points from the departure toward this part's arrival.
            double hoek = bepaalHoek(null, begin, eind);

            StationMarker stationMarker = markerFactory.create(hoek);
            MarkerLatLng markerLatLng = new MarkerLatLng(stationMarker, begin, eind);
            String markerTekst = StringUtil.upperCaseEveryWord(reisDeel.vertrek().naam);
            markerTekst = splitMarkertTekst(markerTekst);
            tekenMarker(markerLatLng.latLng1, markerLatLng.marker
                    , markerTekst, "", MarkerType.START_STOP_TREINSTATION);
        }

        if (reismogelijkheid.laatsteReisDeel() == reisDeel) {
            LatLng begin = new LatLng(reisDeel.vertrek().getLatitude(), reisDeel.vertrek().getLongitude());
            LatLng eind = new LatLng(reisDeel.aankomst().getLatitude(), reisDeel.aankomst().getLongitude());

            // The end marker points from the arrival back toward this part's departure.
            double hoek = bepaalHoek(begin, eind, null);

            StationMarker stationMarker = markerFactory.create(hoek);
            MarkerLatLng markerLatLng = new MarkerLatLng(stationMarker, begin, eind);
            String markerTekst = StringUtil.upperCaseEveryWord(reisDeel.aankomst().naam);
            markerTekst = splitMarkertTekst(markerTekst);
            tekenMarker(markerLatLng.latLng2, markerLatLng.marker
                    , markerTekst, "", MarkerType.START_STOP_TREINSTATION);
        }

        if (isVolgendeReisDeel(reisDelen, i)) {
            int volgende = i + 1;
            ReisDeel volgendeReisDeel = reisDelen.get(volgende);

            if (isDifferentTransportType(reisDeel, volgendeReisDeel)) {
                // The transfer marker is placed at the next part's departure, with its angle
                // halfway between this part's departure and the next part's arrival. Its label is
                // this part's arrival name.
                LatLng begin = new LatLng(reisDeel.vertrek().getLatitude(), reisDeel.vertrek().getLongitude());
                LatLng eind = new LatLng(volgendeReisDeel.vertrek().getLatitude(), volgendeReisDeel.vertrek().getLongitude());

                LatLng start2 = new LatLng(volgendeReisDeel.aankomst().getLatitude(), volgendeReisDeel.aankomst().getLongitude());

                double hoek = bepaalHoek(begin, eind, start2);

                StationMarker stationMarker = markerFactory.create(hoek);
                String markerTekst = StringUtil.upperCaseEveryWord(reisDeel.aankomst().naam);
                markerTekst = splitMarkertTekst(markerTekst);
                tekenMarker(eind, stationMarker, markerTekst
                        , "", MarkerType.OVERSTAP_STATION);
            }
        }
    }

    /**
     * Handles train part i. Station positions and names come from StationsCache, matched by the
     * ReisStop names, rather than from the ReisStop coordinates. A part can receive more than one
     * marker; the last train part, when it is not also the first, gets both an end marker and a
     * transfer marker.
     */
    private void renderTreinMarkers(ReisMogelijkheid reismogelijkheid, List<ReisDeel> reisDelen, int i, boolean withTimings) {
        ReisDeel reisDeel = reisDelen.get(i);

        if (reismogelijkheid.eersteTreinReisDeel() == reisDeel) {
            Station start = StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.vertrek().naam).get();
            Station eind = StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.aankomst().naam).get();
            LatLng current = new LatLng(start.getLocatie().getLatitude(), start.getLocatie().getLongitude());

            double hoek = bepaalHoek(null, current, new LatLng(eind.getLocatie().getLatitude(), eind.getLocatie().getLongitude()));
            StationMarker stationMarker = markerFactory.create(hoek);
            markerFactory.create(hoek);

            tekenMarker(current, stationMarker, start.getNamen().getMiddel()
                    , getMarkerTekst(reisDeel, null, ReisDeelType.BEGIN, withTimings)
                    , MarkerType.START_STOP_TREINSTATION);
        }

        if (reismogelijkheid.laatsteTreinReisDeel() == reisDeel) {
            Station begin = StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.vertrek().naam).get();
            Station eind = StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.aankomst().naam).get();
            LatLng current = new LatLng(begin.getLocatie().getLatitude(), begin.getLocatie().getLongitude());
            LatLng currentEnd = new LatLng(eind.getLocatie().getLatitude(), eind.getLocatie().getLongitude());

            double hoek = bepaalHoek(current, currentEnd, null);

            StationMarker stationMarker = markerFactory.create(hoek);

            // Recorded for getLaatsteTreinPositie before drawing; it holds the last train part's
            // arrival station.
            laatsteTreinPositie = currentEnd;

            tekenMarker(currentEnd, stationMarker, eind.getNamen().getMiddel()
                    , getMarkerTekst(reisDeel, null, ReisDeelType.EIND, withTimings)
                    , MarkerType.START_STOP_TREINSTATION);
        }

        // Each train part after the first train part gets a transfer marker at its departure
        // station. It reads index i - 1 as the previous part, and that part's arrival time goes
        // into the OVERSTAP text.
        if (reismogelijkheid.eersteTreinReisDeel() != reisDeel) {
            int vorige = i - 1;
            ReisDeel vorigeReisDeel = reisDelen.get(vorige);
            Station start1 = StationsCache.getInstance().getStationByCodeOrNaam(vorigeReisDeel.vertrek().naam).get();
            Station start2 = StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.vertrek().naam).get();
            Station eind = StationsCache.getInstance().getStationByCodeOrNaam(reisDeel.aankomst().naam).get();

            LatLng startLatLng1 = new LatLng(start1.getLocatie().getLatitude(), start1.getLocatie().getLongitude());
            LatLng startLatLng2 = new LatLng(start2.getLocatie().getLatitude(), start2.getLocatie().getLongitude());
            LatLng endLatLng = new LatLng(eind.getLocatie().getLatitude(), eind.getLocatie().getLongitude());

            double hoek = bepaalHoek(startLatLng1, startLatLng2, endLatLng);

            StationMarker stationMarker = markerFactory.create(hoek);

            tekenMarker(startLatLng2, stationMarker, start2.getNamen().getKort()
                    , getMarkerTekst(reisDeel, vorigeReisDeel, ReisDeelType.OVERSTAP, withTimings)
                    , MarkerType.OVERSTAP_STATION);
        }

    }

    /**
     * Applies only to markers drawn after this call; markers already on the map keep their look.
     */
    public void setMarkerFactory(MarkerFactory markerFactory) {
        this.markerFactory = markerFactory;
    }

    /**
     * The new layout must have the same root type and view ids as the default, or tekenMarker
     * fails when it casts or looks up views.
     */
    public void setMarkerLayout(int layoutId) {
        this.markerLayout = layoutId;
    }

    /**
     * Deze methode tekent een marker op de map.
     *
     * @param latLng   De latLng waar de marker getekend moet worden.
     * @param marker   De marker die op de map getekend moet worden.
     * @param naam     De naam van de plaats waar een marker wordt getekend.
     * @param arrivals Een string waar de aankomst tijden in staan. Kan eventueel null zijn.
     * @param type     Het type marker dat getekend wordt.
     */
    public void tekenMarker(LatLng latLng, StationMarker marker, String naam, String arrivals, MarkerType type) {
        // With no Stop, a start or stop marker shows only the arrivals text and not times from a
        // stop.
        tekenMarker(latLng, marker, naam, arrivals, type, null);
    }

    /**
     * Draws one marker per stop. The first stop points toward the next stop, the last stop points
     * back toward the previous one, and every stop in between uses the bisector of its two
     * neighbours. Any failure for a stop is logged and that stop is skipped. A one-stop list draws
     * nothing, because the lookup of stop i + 1 throws inside the try.
     */
    public void toonMarkers(List<Stop> stops) {
        for (int i = 0; i < stops.size(); i++) {
            try {
                if (i == 0) {
                    Station current = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i).getStopCode()).get();
                    Station next = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i + 1).getStopCode()).get();
                    LatLng currentLatLng = new LatLng(current.getLocatie().getLatitude(), current.getLocatie().getLongitude());

                    double hoek = bepaalHoek(null, currentLatLng
                            , new LatLng(next.getLocatie().getLatitude(), next.getLocatie().getLongitude()));
                    StationMarker stationMarker = markerFactory.create(hoek);

                    tekenMarker(currentLatLng, stationMarker, current.getNaam(), "", MarkerType.START_STOP_TREINSTATION, stops.get(i));
                } else if (i == stops.size() - 1) {
                    Station prev = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i - 1).getStopCode()).get();
                    Station current = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i).getStopCode()).get();
                    LatLng prevLatLng = new LatLng(prev.getLocatie().getLatitude(), prev.getLocatie().getLongitude());
                    LatLng currentLatLng = new LatLng(current.getLocatie().getLatitude(), current.getLocatie().getLongitude());
                    double hoek = bepaalHoek(prevLatLng, currentLatLng, null);

                    StationMarker stationMarker = markerFactory.create(hoek);
                    // The last stop becomes laatsteTreinPositie, as the last train arrival does in
                    // renderTreinMarkers.
                    laatsteTreinPositie = currentLatLng;
                    tekenMarker(currentLatLng, stationMarker, current.getNaam(), "", MarkerType.START_STOP_TREINSTATION, stops.get(i));
                } else {
                    Station prev = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i - 1).getStopCode()).get();
                    Station current = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i).getStopCode()).get();
                    Station next = StationsCache.getInstance().getStationByCodeOrNaam(stops.get(i + 1).getStopCode()).get();
                    LatLng prevLatLng = new LatLng(prev.getLocatie().getLatitude(), prev.getLocatie().getLongitude());
                    LatLng currentLatLng = new LatLng(current.getLocatie().getLatitude(), current.getLocatie().getLongitude());
                    LatLng nextLatLng = new LatLng(next.getLocatie().getLatitude(), next.getLocatie().getLongitude());

                    double hoek = bepaalHoek(prevLatLng, currentLatLng, nextLatLng);

                    StationMarker stationMarker = markerFactory.create(hoek);

                    // An intermediate stop with neither an arrival nor a departure counts as a
                    // station the train passes without stopping.
                    MarkerType markerType = stops.get(i).hasArrival() || stops.get(i).hasDeparture()
                            ? MarkerType.START_STOP_TREINSTATION : MarkerType.PASSING_STATION;

                    tekenMarker(currentLatLng, stationMarker, current.getNaam(), "", markerType, stops.get(i));
                }
            } catch (Throwable th) {
                Log.e(TAG, "Fout tijdens het zetten van een marker", th);
            }
        }
    }

    public void tekenMarker(LatLng latLng, StationMarker marker, String naam, String arrivals, MarkerType type, Stop stop) {
        LinearLayout relativeLayout = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(markerLayout, null);
        TextView tvNaam = (TextView)relativeLayout.findViewById(R.id.stationsnaam);
        TextView tvstartTijd = (TextView)relativeLayout.findViewById(R.id.tijden);

        // The times view is only filled and shown when there is text; with null or empty arrivals
        // it keeps its layout default.
        if (!Strings.isNullOrEmpty(arrivals)) {
            tvstartTijd.setText(arrivals);
            tvstartTijd.setVisibility(View.VISIBLE);
        }

        tvNaam.setText(naam);

        if (type == MarkerType.OVERSTAP_STATION) {
            relativeLayout.setBackgroundResource(marker.getOverstapStationResource());
        } else if (type == MarkerType.START_STOP_TREINSTATION) {
            relativeLayout.setBackgroundResource(marker.getRegularStationResource());
            // For start or stop markers, the times of a given Stop replace any arrivals text set
            // above.
            if (stop != null) {
                tvstartTijd.setText(zetTijden(stop));
                tvstartTijd.setVisibility(View.VISIBLE);
            }

        } else {
            relativeLayout.setBackgroundResource(marker.getEigenPlaatjeResource());
        }

        // The view is never attached to a window, so it has to be measured with UNSPECIFIED specs
        // and laid out at its natural size by hand. Without this its size would be zero and the
        // drawing cache would hold no bitmap.
        relativeLayout.measure(android.view.View.MeasureSpec
                .makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec
                .makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));

        int measuredWidth = relativeLayout.getMeasuredWidth();
        int measuredHeight = relativeLayout.getMeasuredHeight();
        relativeLayout.layout(0, 0, measuredWidth, measuredHeight);

        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache();

        Bitmap bitmap = relativeLayout.getDrawingCache();

        // The anchor is derived from the measured bitmap size, so the StationMarker can place the
        // marker's point at the station position whatever the text length.
        MarkerOptions markerOpts = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(marker.getAnchorX(context, measuredWidth), marker.getAnchorY(context, measuredHeight));

        Marker newMarker = googleMap.addMarker(markerOpts);
        // Tracked so that removeMarkers can later remove this marker.
        markers.add(newMarker);
    }

    /**
     * Deze methode zet markers op de map. De opgevraagde reismogelijkheid wordt
     * daarbij als context gebruikt.
     *
     * @param reismogelijkheid De opgevraagde reismogelijkheid.
     * @param toonTijden Indicator die aangeeft of tijden op de markers moeten getoond worden.
     */
    public void toonMarkers(ReisMogelijkheid reismogelijkheid, boolean toonTijden) {
        // A null journey draws nothing. Markers already on the map are kept, so callers call
        // removeMarkers first to replace them. Parts of any other ReisMethode than ov9292 or trein
        // are skipped.
        if (reismogelijkheid != null) {
            List<ReisDeel> reisDelen = reismogelijkheid.getReisdelen();

            for (int i = 0; i < reisDelen.size(); i++) {
                // OV 9292 reisdeel.
                if (reisDelen.get(i).getReisSoort() == ReisMethode.ov9292) {
                    renderOvMarkers(reismogelijkheid, reisDelen, i);
                }

                // Treinstatties op de kaart zetten
                if (reisDelen.get(i).getReisSoort() == ReisMethode.trein) {
                    renderTreinMarkers(reismogelijkheid, reisDelen, i, toonTijden);
                }
            }
        }
    }

    // Breaks the text at the first space after every 7 characters.
    static String splitMarkertTekst(String markerTekst) {
        // The buffer length doubles as the read position in the source, because each "\n" replaces
        // a space one for one. Example: "Den Haag Centraal" finds the space at 8, appends "Den
        // Haag\n" (length 9), searches on from 15, finds none, and then appends "Centraal". Null
        // gives "", and text of seven characters or fewer comes back unchanged.
        StringBuffer markerTekstBuffer = new StringBuffer();
        if (markerTekst != null) {
            int index = 7;
            while(index < markerTekst.length()) {
                index = markerTekst.indexOf(" ", index);
                if (index == -1) {
                    break;
                } else {
                    markerTekstBuffer.append(markerTekst.substring(markerTekstBuffer.length(), index));
                    markerTekstBuffer.append("\n");
                }
                index += 7;
            }
            markerTekstBuffer.append(markerTekst.substring(markerTekstBuffer.length()));
        }
        return markerTekstBuffer.toString();
    }

    /**
     * Builds "A: HH:mm" and "V: HH:mm" lines in 24-hour time, each followed by "+" and the delay
     * when there is one. Example: an arrival at 14:05 with delay 3 and no departure gives "A:
     * 14:05+3" plus a newline.
     */
    private String zetTijden(Stop stop) {
        StringBuffer markerTekstBuffer = new StringBuffer();
        DateFormat format = new SimpleDateFormat("HH:mm");
        if (stop.hasArrival()) {
            markerTekstBuffer.append("A: ");
            markerTekstBuffer.append(format.format(stop.getArrival()));
            if (stop.hasArrivalTimeDelay()) {
                markerTekstBuffer.append("+" + stop.getArrivalTimeDelay());
            }
            markerTekstBuffer.append("\n");
        }
        if (stop.hasDeparture()) {
            markerTekstBuffer.append("V: ");
            markerTekstBuffer.append(format.format(stop.getDeparture()));
            if (stop.hasDepartureTimeDelay()) {
                markerTekstBuffer.append("+" + stop.getDepartureTimeDelay());
            }
        }
        return markerTekstBuffer.toString();
    }

    /**
     * Says which times a marker shows: BEGIN only departure, EIND only arrival, OVERSTAP both.
     */
    private enum ReisDeelType {
        BEGIN, EIND, OVERSTAP
    }

    /**
     * Pairs a StationMarker with a part's departure (latLng1) and arrival (latLng2);
     * renderOvMarkers reads the point matching the marker it draws.
     */
    private static final class MarkerLatLng {
        private final StationMarker marker;
        private final LatLng latLng1;
        private final LatLng latLng2;

        private MarkerLatLng(StationMarker marker, LatLng latLng1, LatLng latLng2) {
            this.marker = marker;
            this.latLng1 = latLng1;
            this.latLng2 = latLng2;
        }
    }
}
