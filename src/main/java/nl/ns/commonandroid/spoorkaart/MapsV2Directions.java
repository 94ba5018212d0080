/*
 * Fetches a route from Google's Directions web service as XML and reads route points and summary
 * values out of the parsed DOM. getDocument builds the request URL from two coordinates and a
 * mode, sends it and parses the reply into a Document. The other public methods all take that
 * Document. getDirection walks every step element and collects its start point, its decoded
 * polyline points and its end point, using getNodeIndex to find named children and decodePoly to
 * expand the encoded polyline. Apart from constants the class holds no state, so instances are
 * interchangeable.
 */
package nl.ns.commonandroid.spoorkaart;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class used to fetch the route from Google's API given a from and to location and a mode of transport.
 *
 */
public class MapsV2Directions {
    private static final String TAG = MapsV2Directions.class.getSimpleName ();
    /**
     * The three mode constants are appended unchanged as the mode query parameter in getDocument.
     */
    public static final String MODE_DRIVING = "driving";
    public static final String MODE_BIKING = "biking";
    public static final String MODE_WALKING = "walking";

    /**
     * Voor strict mode
     */
    @TargetApi(9)
    private void checkStrictMode () {
        // Build.VERSION.SDK is a string, so it is parsed first; StrictMode only exists from API
        // level 9, and this check keeps older devices from touching the class.
        if (Integer.parseInt (Build.VERSION.SDK) >= 9) {
            // permitAll lifts every thread-policy restriction for the calling thread, so the
            // blocking HTTP request in getDocument is not rejected when that thread is the UI
            // thread.
            StrictMode.setThreadPolicy (new StrictMode.ThreadPolicy.Builder ().permitAll ().build ());
        }
    }

    /**
     * Dit haalt de route
     * 
     * @param lokatie0 van
     * @param lokatie1 naar
     * @param mode manier
     * @return document
     */
    public Document getDocument (final LatLng lokatie0, final LatLng lokatie1, final String mode) {
        // Must run before the request, because the policy applies to the thread that then opens
        // the connection.
        checkStrictMode ();

        /*
         * Formaat voor dit request is xml.
         * De parameters van lokatie0 en lokatie1 worden gevuld met latitude & longitude.
         */
        final String url =
                "https://maps.googleapis.com/maps/api/directions/xml?" + "origin=" + lokatie0.latitude + ","
                        + lokatie0.longitude + "&" + "destination=" + lokatie1.latitude + "," + lokatie1.longitude + "&"
                        + "sensor=false&units=metric&" + "mode=" + mode;

        // The full request URL, including both coordinate pairs, is written to the log at error
        // level on every call.
        Log.e (TAG, "Informatie opgehaald bij google: " + url);
        try {
            final HttpClient httpClient = new DefaultHttpClient ();
            final HttpContext localContext = new BasicHttpContext ();
            // A POST is used but carries no body; every parameter travels in the query string
            // built above.
            final HttpPost httpPost = new HttpPost (url);

            // Uitvoeren en document als resultaat.
            final HttpResponse response = httpClient.execute (httpPost, localContext);
            // The response stream goes straight to the XML parser without being buffered or
            // checked for HTTP status.
            final InputStream in = response.getEntity ().getContent ();

            final DocumentBuilder builder = DocumentBuilderFactory.newInstance ().newDocumentBuilder ();
            // parse reads the whole stream into an in-memory DOM tree, which every getter below
            // then queries.
            return builder.parse (in);

        }
        catch (final Exception e) {
            // Any failure, whether network, HTTP entity or XML parsing, ends up here and is only
            // logged.
            Log.e (TAG, "An error occurred", e);
        }
        // Reached only after an exception, so callers get null and must check it before passing
        // the result on, because every other method dereferences the document.
        return null;
    }

    /**
     * Series of <step> elements, containing information about each step within the leg (steps do not have sub-steps).
     * 
     * @param doc het document
     * @return De route
     */
    public ArrayList<LatLng> getDirection (final Document doc) {
        final NodeList nl1;
        // nl2 holds the children of the current step and nl3 the children of whichever sub-element
        // is being read; both are reassigned several times per step.
        NodeList nl2, nl3;
        final ArrayList<LatLng> listGeopoints = new ArrayList<LatLng> ();

        // getElementsByTagName searches all descendants in document order, so steps from every leg
        // of the route are gathered into one flat list in travel order.
        nl1 = doc.getElementsByTagName ("step");
        // With no step elements the loop is skipped and an empty list is returned, never null.
        if (nl1.getLength () > 0) {
            // zorg er voor dat we alle nodes in de parent node nl1 door lopen
            for (int i = 0; i < nl1.getLength (); i++) {
                final Node node1 = nl1.item (i);
                // step node
                nl2 = node1.getChildNodes ();

                // krijg de position
                Node locationNode = nl2.item (getNodeIndex (nl2, "start_location"));
                // getNodeIndex returns -1 for a missing child, and item(-1) yields null, so a step
                // without start_location throws here; nothing in this method catches it.
                nl3 = locationNode.getChildNodes ();

                // krijg breedtegraad van de start locatie
                Node nodeStartLatLon = nl3.item (getNodeIndex (nl3, "lat"));
                // The lat text is parsed as a decimal number; non-numeric text raises
                // NumberFormatException, which also escapes this method.
                final double lat = Double.parseDouble (nodeStartLatLon.getTextContent ());

                // krijg de lengtegraad van de start locatie
                nodeStartLatLon = nl3.item (getNodeIndex (nl3, "lng"));
                final double lng = Double.parseDouble (nodeStartLatLon.getTextContent ());

                // verzamel de stap lengtegraad en breedtegraad
                listGeopoints.add (new LatLng (lat, lng));

                // krijg de polyline die de stap afgaat
                locationNode = nl2.item (getNodeIndex (nl2, "polyline"));
                nl3 = locationNode.getChildNodes ();

                // krijg de lengtegraad en breedtegraad
                nodeStartLatLon = nl3.item (getNodeIndex (nl3, "points"));

                // Each step adds its start point, then every point of its decoded polyline, then
                // its end point, so the list is the route traced step by step.
                final ArrayList<LatLng> arr = decodePoly (nodeStartLatLon.getTextContent ());

                // Each decoded point is copied into a new LatLng before being added to the result
                // list.
                for (int j = 0; j < arr.size (); j++) {
                    // verzamel elke geopoint
                    listGeopoints.add (new LatLng (arr.get (j).latitude, arr.get (j).longitude));
                }

                // krijg de eindreis lengtegraad en breedtegraad
                locationNode = nl2.item (getNodeIndex (nl2, "end_location"));
                nl3 = locationNode.getChildNodes ();

                nodeStartLatLon = nl3.item (getNodeIndex (nl3, "lat"));
                final double endLat = Double.parseDouble (nodeStartLatLon.getTextContent ());

                nodeStartLatLon = nl3.item (getNodeIndex (nl3, "lng"));
                final double endLng = Double.parseDouble (nodeStartLatLon.getTextContent ());

                // The end point is appended after the polyline points, which keeps the points in
                // driving order within the step.
                listGeopoints.add (new LatLng (endLat, endLng));
            }
        }
        return listGeopoints;
    }

    /**
     * Reads the text child of the last duration element in document order; with three duration
     * elements that is index 2. With none, item(-1) returns null and the next line throws.
     */
    public String getDurationText (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("duration");
        final Node node = nl.item (nl.getLength () - 1);
        final NodeList childnodes = node.getChildNodes ();
        final Node nodechild = childnodes.item (getNodeIndex (childnodes, "text"));
        Log.i ("DurationText", nodechild.getTextContent ());
        return nodechild.getTextContent ();
    }

    /**
     * Same lookup as getDurationText but returns the value child parsed as an int; non-integer
     * text throws NumberFormatException.
     */
    public int getDurationValue (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("duration");
        final Node node = nl.item (nl.getLength () - 1);
        final NodeList childnodes = node.getChildNodes ();
        final Node nodechild = childnodes.item (getNodeIndex (childnodes, "value"));
        Log.i ("DurationValue", nodechild.getTextContent ());
        return Integer.parseInt (nodechild.getTextContent ());
    }

    /**
     * Reads the text child of the last distance element in document order, found the same way as
     * the duration.
     */
    public String getDistanceText (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("distance");
        final Node node = nl.item (nl.getLength () - 1);
        final NodeList childnodes = node.getChildNodes ();
        final Node nodechild = childnodes.item (getNodeIndex (childnodes, "text"));
        Log.i ("DistanceText", nodechild.getTextContent ());
        return nodechild.getTextContent ();
    }

    /**
     * Returns the value child of the last distance element as an int, with the same failure cases
     * as getDurationValue.
     */
    public int getDistanceValue (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("distance");
        final Node node = nl.item (nl.getLength () - 1);
        final NodeList childnodes = node.getChildNodes ();
        final Node nodechild = childnodes.item (getNodeIndex (childnodes, "value"));
        Log.i ("DistanceValue", nodechild.getTextContent ());
        return Integer.parseInt (nodechild.getTextContent ());
    }

    /**
     * Takes the first start_address in document order; if there is none, item(0) is null and
     * getTextContent throws.
     */
    public String getStartAddress (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("start_address");
        final Node node = nl.item (0);
        Log.i ("StartAddress", node.getTextContent ());
        return node.getTextContent ();
    }

    /**
     * Takes the first end_address in document order, with the same null behaviour as
     * getStartAddress.
     */
    public String getEndAddress (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("end_address");
        final Node node = nl.item (0);
        Log.i ("StartAddress", node.getTextContent ());
        return node.getTextContent ();
    }

    public String getCopyRights (final Document doc) {
        final NodeList nl = doc.getElementsByTagName ("copyrights");
        final Node node = nl.item (0);
        Log.i ("CopyRights", node.getTextContent ());
        return node.getTextContent ();
    }

    /**
     * Decodeert een encoded polyline tekst naar een lijst van posities.
     */
    private ArrayList<LatLng> decodePoly (final String encoded) {
        // Implements the encoded polyline format: each coordinate is stored as a delta from the
        // previous point, written in 5-bit chunks with the low chunk first, each chunk offset by
        // 63 to make it printable, and bit 0x20 marking that another chunk follows.
        final ArrayList<LatLng> poly = new ArrayList<LatLng> ();
        // index only ever moves forward, through the latitude chunks and then the longitude chunks
        // of each point in turn.
        int index = 0, len = encoded.length ();
        // lat and lng accumulate the deltas, so each point is absolute only after adding all
        // earlier deltas.
        int lat = 0, lng = 0;

        // Each pass consumes one latitude value and one longitude value; a string that ends
        // between the two makes charAt throw StringIndexOutOfBoundsException.
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Removing the 63 offset leaves a number from 0 to 63: the low five bits are data
                // and bit 0x20 is the continuation flag.
                b = encoded.charAt (index++) - 63;
                // Example: character 'A' (65) gives b = 2, so result = 2 with no continuation; two
                // chunks would be combined as first + (second << 5).
                result |= (b & 0x1f) << shift;
                shift += 5;
            }
            while (b >= 0x20);
            // The lowest bit holds the sign: result 2 gives +1, while result 1 (character '@')
            // gives ~0 = -1, and result 3 gives ~1 = -2.
            final int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt (index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            }
            while (b >= 0x20);
            final int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Values are integers in units of 1e-5 degrees, so the encoded pair "A?" decodes to
            // deltas (1, 0) and the point (0.00001, 0.0).
            final LatLng p = new LatLng ((((double) lat / 1E5)), (((double) lng / 1E5)));
            poly.add (p);
        }
        return poly;
    }

    /**
     * Linear scan over the direct children in list order; it returns the index of the first child
     * with that exact node name, or -1. Whitespace text nodes are counted too, so the index is
     * only meaningful for the same NodeList.
     */
    private int getNodeIndex (final NodeList nl, final String nodename) {
        for (int i = 0; i < nl.getLength (); i++) {
            if (nl.item (i).getNodeName ().equals (nodename)) {
                return i;
            }
        }
        return -1;
    }
}
