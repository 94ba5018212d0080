/*
 * Draws labelled station markers on a GoogleMap, either for a list of service stops or for the
 * parts of a planned journey, and keeps the added markers so they can be removed together. For
 * each marker a layout is inflated and filled with the station name and optional times, then
 * rendered to a bitmap and added as the marker icon. The MarkerEnum variant is picked from an
 * angle that bepaalHoek computes from the positions of the neighbouring stations. Station
 * coordinates come from StationsProvider, looked up by stop code or by station name. The position
 * of the last train station drawn is kept for callers.
 */
package nl.ns.commonandroid.spoorkaart;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.serviceinfo.Stop;
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;
import nl.ns.commonandroid.util.StringUtil;

public class MarkerUtil {

    private static final String TAG = MarkerUtil.class.getSimpleName ();

    /**
     * Built once and shared by every instance; this criteria object is passed to each
     * StationsProvider lookup in the class.
     */
    private static final StationCriteria stationCriteria = new StationCriteria.Builder ().setAliases (
            StationCriteria.CriteriaAlias.ALIAS_NVT).setVertrektijden (
            StationCriteria.CriteriaVertrektijden.AVT_NVT).build ();

    /**
     * Each marker added by tekenMarker is appended here, so removeMarkers can take all of them off
     * the map.
     */
    private List<Marker> markers = new ArrayList<Marker> ();
    private GoogleMap googleMap;
    /**
     * Null until a last stop or last train part has been drawn; after that it keeps the most
     * recent such station position.
     */
    private LatLng laatsteTreinPositie;
    /**
     * Used both to inflate the marker layout and for station lookups.
     */
    private Context context;

    public LatLng getLaatsteTreinPositie () {
        return laatsteTreinPositie;
    }

    public MarkerUtil (final Context context, final GoogleMap googleMap) {
        this.context = context;
        this.googleMap = googleMap;
    }

    /**
     * Bereken de hoek tussen twee punten.
     * 
     * @param latlng0 Het eerste punt
     * @param latlng1 Het tweede punt
     * @return De hoek-graden
     */
    private double bearing (final LatLng latlng0, final LatLng latlng1) {
        // Y = sin dL x cos L2
        // X = (cos L1 x sin L2) - (sin L1 x cos L2 x cos dL)
        // bearing (positive = Degrees clockwise from North)
        double myAlpha = 0.0;

        // Latitudes and longitudes are converted from degrees to radians before the trigonometry.
        final double myLatRadian = latlng0.latitude * Math.PI / 180;
        final double myLatRadian1 = latlng1.latitude * Math.PI / 180;
        final double myLonRadian = latlng0.longitude * Math.PI / 180;
        final double myLonRadian1 = latlng1.longitude * Math.PI / 180;

        final double myDeltaRadian = myLonRadian1 - myLonRadian;
        final double myBearingY = Math.sin (myDeltaRadian) * Math.cos (myLatRadian1);
        final double myBearingX =
                Math.cos (myLatRadian) * Math.sin (myLatRadian1) - Math.sin (myLatRadian) * Math.cos (myLatRadian1)
                        * Math.cos (myDeltaRadian);
        // atan2 keeps the quadrant, so the result spans -180 to 180 degrees, measured clockwise
        // from north. From (0,0) to (0,1): Y = sin 1° > 0 and X = 0, so 90° (east). From (0,0) to
        // (1,0): Y = 0 and X > 0, so 0°.
        final double myBearingRad = Math.atan2 (myBearingY, myBearingX);
        myAlpha = myBearingRad * 180 / Math.PI;

        return myAlpha;
    }

    /**
     * Bereken de hoek
     * 
     * @param beforeLatLng De vorige positie, of null
     * @param currentLatLng De huidige positie
     * @param afterLatLng De volgende positie, of null
     * @return De hoek-graden
     */
    private double bepaalHoek (final LatLng beforeLatLng, final LatLng currentLatLng, final LatLng afterLatLng) {
        // Gives the bearing toward the only known neighbour, or the bisector of the bearings
        // toward both neighbours. The caller passes null only for the missing end.
        double hoek = 0.0;

        if (beforeLatLng == null) {
            // kijk van de huidige locatie naar de volgende
            hoek = bearing (currentLatLng, afterLatLng);

        }
        else if (afterLatLng == null) {
            // kijk van de huidige locatie naar de vorige
            hoek = bearing (currentLatLng, beforeLatLng);

        }
        else {
            // Both bearings are taken from the current point, one toward each neighbour.
            final double b0 = bearing (currentLatLng, beforeLatLng);
            final double b1 = bearing (currentLatLng, afterLatLng);
            final double max = Math.max (b0, b1);
            final double min = Math.min (b0, b1);
            final double diff = max - min;
            // The plain midpoint of the two bearings: -90 and 90 give diff 180 and hoek 0.
            hoek = min + diff / 2;
            // When the bearings are more than 180 apart, the midpoint falls on the wrong side of
            // the ±180 seam and is turned half a circle. For example, -170 and 170 give diff 340
            // and a midpoint of 0, which becomes -180.
            if (diff > 180.0) {
                if (hoek < 0) {
                    hoek += 180;
                }
                else {
                    hoek -= 180;
                }
            }
        }

        return hoek;
    }

    /**
     * Verdeel de tekst van een marker over meerdere regels
     * 
     * @param omroepTekst De tekst
     * @return De tekst met regelovergangen
     */
    static String splitMarkertTekst (final String omroepTekst) {
        // Returns an empty string for null input; text of 7 characters or fewer passes through
        // unchanged because the loop never starts.
        final StringBuffer newOmroepTekst = new StringBuffer ();
        if (omroepTekst != null) {
            // vervang telkens de eerste spatie na minstens 7 karakters door een regelovergang
            for (int idx = 7; idx < omroepTekst.length (); idx += 7) {
                // The search starts at or after idx, so the break falls on the first space from
                // that position onward.
                idx = omroepTekst.indexOf (" ", idx);
                if (idx == -1) {
                    break;
                }
                // The buffer length always equals the source index just past the last replaced
                // space, because each "\n" takes that space's one character. For "Den Haag
                // Centraal", the space at 8 gives "Den Haag\n" (length 9); the search from 15
                // finds nothing, and substring(9) appends "Centraal".
                newOmroepTekst.append (omroepTekst.substring (newOmroepTekst.length (), idx));
                newOmroepTekst.append ("\n");
            }
            // Appends whatever follows the last break, or the whole text if no break was made.
            newOmroepTekst.append (omroepTekst.substring (newOmroepTekst.length ()));
        }

        return newOmroepTekst.toString ();
    }

    /**
     * Builds up to two lines: "A: " with the arrival time as HH:mm, then "V: " with the departure
     * time, each followed by "+" and the delay when there is one. An arrival at 14:05 with delay 3
     * gives "A: 14:05+3\n".
     */
    private String zetTijden (final Stop stop) {
        final StringBuffer buffer = new StringBuffer ();
        // A new formatter is made on every call, using the default time zone and locale.
        final DateFormat simpleDate = new SimpleDateFormat ("HH:mm");

        // Only the parts that the stop reports are added, so a stop with neither time yields an
        // empty string.
        if (stop.hasArrival ()) {
            buffer.append ("A: ");
            buffer.append (simpleDate.format (stop.getArrival ()));
            if (stop.hasArrivalTimeDelay ()) {
                buffer.append ("+" + stop.getArrivalTimeDelay ());
            }
            buffer.append ("\n");
        }

        if (stop.hasDeparture ()) {
            buffer.append ("V: ");
            buffer.append (simpleDate.format (stop.getDeparture ()));
            if (stop.hasDepartureTimeDelay ()) {
                buffer.append ("+" + stop.getDepartureTimeDelay ());
            }
        }

        return buffer.toString ();
    }

    /**
     * Verwijdert alle markers in de map
     */
    public void removeMarkers () {
        // Each marker is taken off the map first, then the list is replaced so the removed markers
        // are no longer tracked.
        for (final Marker marker : markers) {
            marker.remove ();
        }
        markers = new ArrayList<Marker> ();
    }

    /**
     * Teken een marker zonder tijden
     * 
     * @param latLng De postie
     * @param markerEnum De marker
     * @param stopName De stop naam
     * @param markerType Het type marker
     */
    public void tekenMarker (final LatLng latLng, final MarkerEnum markerEnum, final String stopName,
            final MarkerEnum.MarkerType markerType) {
        // Passing null means no times are shown, even for START_STOP_TREINSTATION markers.
        tekenMarker (latLng, markerEnum, stopName, markerType, null);
    }

    /**
     * Teken een marker die we voor de trein gaat maken met zijn tijden
     * 
     * @param latLng De positie
     * @param markerEnum De marker
     * @param stopName het station
     * @param markerType Type van de marker
     * @param stop De stop
     */
    public void tekenMarker (final LatLng latLng, final MarkerEnum markerEnum, final String stopName,
            final MarkerEnum.MarkerType markerType, Stop stop) {

        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, because the view is only rendered to a bitmap and never
        // attached to a window.
        final LinearLayout linearLayout = (LinearLayout) inflater.inflate (R.layout.spoorkaart_marker, null);

        final TextView stationsnaamTextView = (TextView) linearLayout.findViewById (R.id.stationsnaam);
        final TextView tijdenTextView = (TextView) linearLayout.findViewById (R.id.tijden);
        stationsnaamTextView.setText (stopName);

        // OVERSTAP_STATION uses the light background and START_STOP_TREINSTATION the dark one; any
        // other type, such as PASSING_STATION, uses the enum's own image.
        if (markerType == MarkerEnum.MarkerType.OVERSTAP_STATION) {
            linearLayout.setBackgroundResource (markerEnum.getLichtResource ());

        }
        else if (markerType == MarkerEnum.MarkerType.START_STOP_TREINSTATION) {
            linearLayout.setBackgroundResource (markerEnum.getDonkerResource ());
            // The times view is made visible only here; in the other branches it keeps the
            // visibility given by the layout.
            if (stop != null) {
                tijdenTextView.setText (zetTijden (stop));
                tijdenTextView.setVisibility (LinearLayout.VISIBLE);
            }

        }
        else {
            linearLayout.setBackgroundResource (markerEnum.getEigenPlaatje ());
        }

        // Meet de view zonder beperkingen
        linearLayout.measure (View.MeasureSpec.makeMeasureSpec (0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec (0, View.MeasureSpec.UNSPECIFIED));
        // The detached view has no size until it is measured; UNSPECIFIED lets it take its natural
        // size from its contents.
        final int width = linearLayout.getMeasuredWidth ();
        final int heigth = linearLayout.getMeasuredHeight ();

        // Laat alle views een grootte hebben
        linearLayout.layout (0, 0, width, heigth);

        // teken de view in de drawing cache
        linearLayout.setDrawingCacheEnabled (true);
        // The drawing cache needs the layout pass above, because a view without bounds would
        // produce an empty bitmap.
        linearLayout.buildDrawingCache ();

        // This bitmap becomes the marker icon, and the measured width and height are passed to
        // MarkerEnum to compute the anchor. The Marker returned by addMarker is kept in markers.
        final Bitmap sourceBitmap = linearLayout.getDrawingCache ();

        // Teken de marker
        markers.add (googleMap.addMarker (new MarkerOptions ().position (latLng).icon (
                BitmapDescriptorFactory.fromBitmap (sourceBitmap)).anchor (
                markerEnum.getAnchorX (context, width), markerEnum.getAnchorY (context, heigth))));
    }

    /**
     * Teken een marker voor elke stop
     * 
     * @param stops De stops
     */
    public void toonMarkers (final List<Stop> stops) {
        // The first stop takes its angle from the next stop and the last from the previous one;
        // every middle stop uses both. An empty list draws nothing.
        for (int idx = 0; idx < stops.size (); idx++) {
            Locatie l0 = null;
            Station l1 = null;
            Locatie l2 = null;

            // Each stop is wrapped separately, so a failed lookup or a missing neighbour skips
            // only that marker. With a single stop, reading index 1 throws and no marker is drawn.
            try {
                // Checked before the last-stop case, so index 0 is always treated as the start
                // even when it is also the last stop.
                if (idx == 0) {
                    l1 =
                            StationsProvider.getStation (context, stops.get (idx).getStopCode (), stationCriteria);
                    l2 =
                            StationsProvider.getStation (context, stops.get (idx + 1).getStopCode (), stationCriteria);
                    final LatLng latLng1 = new LatLng (l1.getLocatie ().getLatitude (), l1.getLocatie ().getLongitude ());
                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) bepaalHoek (null, latLng1,
                            new LatLng (l2.getLocatie ().getLatitude (), l2.getLocatie ().getLongitude ()))),
                            splitMarkertTekst (StringUtil.upperCaseEveryWord (l1.getNaam ())),
                            MarkerEnum.MarkerType.START_STOP_TREINSTATION, stops.get (idx));

                }
                else if (idx == stops.size () - 1) {
                    l0 =
                            StationsProvider
                                    .getStation (context, stops.get (idx - 1).getStopCode (), stationCriteria);
                    l1 = StationsProvider.getStation (context, stops.get (idx).getStopCode (), stationCriteria);
                    final LatLng latLng0 = new LatLng (l0.getLocatie ().getLatitude (), l0.getLocatie ().getLongitude ());
                    final LatLng latLng1 = new LatLng (l1.getLocatie ().getLatitude (), l1.getLocatie ().getLongitude ());
                    final double hoek = bepaalHoek (latLng0, latLng1, null);
                    // Recorded before drawing, so getLaatsteTreinPositie reflects the final stop
                    // even if tekenMarker then fails.
                    laatsteTreinPositie = latLng1;
                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) hoek), splitMarkertTekst (StringUtil
                            .upperCaseEveryWord (l1.getNaam ())), MarkerEnum.MarkerType.START_STOP_TREINSTATION, stops
                            .get (idx));

                }
                else {
                    l0 =
                            StationsProvider
                                    .getStation (context, stops.get (idx - 1).getStopCode (), stationCriteria);
                    l1 = StationsProvider.getStation (context, stops.get (idx).getStopCode (), stationCriteria);
                    l2 =
                            StationsProvider.getStation (context, stops.get (idx + 1).getStopCode (), stationCriteria);
                    final LatLng latLng0 = new LatLng (l0.getLocatie ().getLatitude (), l0.getLocatie ().getLongitude ());
                    final LatLng latLng1 = new LatLng (l1.getLocatie ().getLatitude (), l1.getLocatie ().getLongitude ());
                    final double hoek = bepaalHoek (latLng0, latLng1,
                            new LatLng (l2.getLocatie ().getLatitude (), l2.getLocatie ().getLongitude ()));
                    // A middle stop with an arrival or departure time gets the dark background and
                    // its times; one without either is drawn as PASSING_STATION.
                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) hoek),
                            splitMarkertTekst (StringUtil.upperCaseEveryWord (l1.getNaam ())),
                            ((stops.get (idx).hasArrival () || stops.get (idx).hasDeparture ()) ? MarkerEnum.MarkerType.START_STOP_TREINSTATION
                                    : MarkerEnum.MarkerType.PASSING_STATION), stops.get (idx));
                }
            }
            catch (Throwable t) {
                Log.e (TAG, "Fout tijdens het zetten van een marker", t);
            }
        }

    }

    /**
     * Tekent de markers er bij
     * 
     * @param mogelijkheid de mogelijkheid
     */
    public void toonMarkers (final ReisMogelijkheid mogelijkheid) {
        // A null journey draws nothing and leaves existing markers alone.
        if (mogelijkheid == null) {
            // geen marker
            return;
        }

        final List<ReisDeel> reisDelen = mogelijkheid.getReisdelen ();

        // teken voor ov9292 buiten een pin
        for (int i = 0; i < reisDelen.size (); i++) {
            // ov9292 parts get a pin at the start of the whole journey and at its end, using the
            // part's own coordinates rather than a station lookup. A journey with one part gets
            // both pins.
            if (reisDelen.get (i).getReisSoort () == ReisMethode.ov9292) {
                final ReisDeel delen = reisDelen.get (i);

                if (mogelijkheid.eersteReisDeel () == delen) {
                    final LatLng latLng1 = new LatLng (delen.vertrek ().getLatitude (), delen.vertrek ().getLongitude ());

                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) bepaalHoek (null, latLng1,
                            new LatLng (delen.aankomst ().getLatitude (), delen.aankomst ().getLongitude ()))),
                            splitMarkertTekst (StringUtil.upperCaseEveryWord (delen.vertrek ().naam)),
                            MarkerEnum.MarkerType.START_STOP_TREINSTATION);
                }

                if (mogelijkheid.laatsteReisDeel () == delen) {
                    final LatLng latLng0 = new LatLng (delen.vertrek ().getLatitude (), delen.vertrek ().getLongitude ());
                    final LatLng latLng1 =
                            new LatLng (delen.aankomst ().getLatitude (), delen.aankomst ().getLongitude ());

                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) bepaalHoek (latLng0, latLng1, null)),
                            splitMarkertTekst (StringUtil.upperCaseEveryWord (delen.aankomst ().naam)),
                            MarkerEnum.MarkerType.START_STOP_TREINSTATION);
                }
            }

            // geef alle marker voor de trein deel
            if (reisDelen.get (i).getReisSoort () == ReisMethode.trein) {
                // The first train part gets a marker at its departure station, angled toward its
                // arrival station. Stations are looked up by name here, unlike the stop-code
                // lookups in the other toonMarkers.
                if (mogelijkheid.eersteTreinReisDeel () == reisDelen.get (i)) { // eerste deel trein
                    Station l1 =
                            StationsProvider.getStation (context, reisDelen.get (i).vertrek ().naam, stationCriteria);
                    Locatie l2 =
                            StationsProvider.getStation (context, reisDelen.get (i).aankomst ().naam, stationCriteria);

                    final LatLng latLng1 = new LatLng (l1.getLocatie ().getLatitude (), l1.getLocatie ().getLongitude ());
                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) bepaalHoek (null, latLng1,
                            new LatLng (l2.getLocatie ().getLatitude (), l2.getLocatie ().getLongitude ()))),
                            splitMarkertTekst (StringUtil.upperCaseEveryWord (l1.getNaam ())),
                            MarkerEnum.MarkerType.START_STOP_TREINSTATION);
                }

                // The last train part gets a marker at its arrival station, angled away from its
                // departure station, and sets laatsteTreinPositie. A single train part is both
                // first and last, so it gets both markers.
                if (mogelijkheid.laatsteTreinReisDeel () == reisDelen.get (i)) { // laatste deel trein
                    Locatie l0 =
                            StationsProvider.getStation (context, reisDelen.get (i).vertrek ().naam, stationCriteria);
                    Station l1 =
                            StationsProvider.getStation (context, reisDelen.get (i).aankomst ().naam, stationCriteria);

                    // teken een marker voor de trein
                    final LatLng latLng0 = new LatLng (l0.getLocatie ().getLatitude (), l0.getLocatie ().getLongitude ());
                    final LatLng latLng1 = new LatLng (l1.getLocatie ().getLatitude (), l1.getLocatie ().getLongitude ());
                    final double hoek = bepaalHoek (latLng0, latLng1, null);
                    laatsteTreinPositie = latLng1;
                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) hoek), splitMarkertTekst (StringUtil
                            .upperCaseEveryWord (l1.getNaam ())), MarkerEnum.MarkerType.START_STOP_TREINSTATION);
                }

                // Each later train part gets a transfer marker at its departure station. Its angle
                // bisects the directions toward the previous part's departure and toward this
                // part's arrival. The first train part is excluded, so i is at least 1 when i - 1
                // is read.
                if (mogelijkheid.eersteTreinReisDeel () != reisDelen.get (i)) {
                    // No exception is caught anywhere in this method, so a failed lookup stops all
                    // remaining markers and reaches the caller.
                    Locatie l0 =
                            StationsProvider.getStation (context, reisDelen.get (i - 1).vertrek ().naam, stationCriteria);
                    Station l1 = StationsProvider.getStation (context, reisDelen.get (i).vertrek ().naam, stationCriteria);
                    Locatie l2 =
                            StationsProvider.getStation (context, reisDelen.get (i).aankomst ().naam, stationCriteria);

                    final LatLng latLng0 = new LatLng (l0.getLocatie ().getLatitude (), l0.getLocatie ().getLongitude ());
                    final LatLng latLng1 = new LatLng (l1.getLocatie ().getLatitude (), l1.getLocatie ().getLongitude ());

                    final double hoek = bepaalHoek (latLng0, latLng1,
                            new LatLng (l2.getLocatie ().getLatitude (), l2.getLocatie ().getLongitude ()));

                    tekenMarker (latLng1, MarkerEnum.getMarkerBijGegevenHoek ((int) hoek), splitMarkertTekst (StringUtil
                            .upperCaseEveryWord (l1.getNaam ())), MarkerEnum.MarkerType.OVERSTAP_STATION);
                }
            }
        }
    }
}
