package nl.ns.commonandroid.spoorkaart;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.reisplanner.ReisDeel;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisStop;
import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.serviceinfo.ServiceInfo;
import nl.ns.commonandroid.serviceinfo.Stop;
import nl.ns.commonandroid.stations.StationCriteria;
import nl.ns.commonandroid.stations.StationsProvider;
import nl.ns.commonandroid.util.NetwerkUtil;
import nl.ns.commonandroid.util.PolylineOptionsUtils;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.location.LocationUtils;

import org.json.JSONException;

/**
 * Hulpklasse voor het tekenen van trajecten in de spoorkaart
 */
public class TrajectUtil {

	private static final String TAG = TrajectUtil.class.getSimpleName();
	/**
	 * criteria zonder filter op aliases en vertrektijden
	 */
	private static final StationCriteria stationCriteria = new StationCriteria.Builder()
			.setAliases(StationCriteria.CriteriaAlias.ALIAS_NVT)
			.setVertrektijden(StationCriteria.CriteriaVertrektijden.AVT_NVT).build();
	/**
	 * Accumulates every point drawn by this instance across all calls and is never reset here, so
	 * bounds keep growing over successive routes; callers read it through getBuilder to fit the
	 * camera.
	 */
	private LatLngBounds.Builder builder = new LatLngBounds.Builder();
	private GoogleMap googleMap;
	private Context context;
	private float width;
	private int color = Color.parseColor("#000066");
	/**
	 * Markers and polylines added to the map are kept here so clearMarkers and clearPolyLines can
	 * remove exactly what this instance drew.
	 */
	private List<Marker> markers = new ArrayList<>(5);
	private List<Polyline> polylines = new ArrayList<>(5);
	private TrajectColorStrategy trajectColorStrategy;
	private boolean toonTrajectMarkers = false;

	/**
	 * @param googleMap kaart waarop getekend wordt
	 * @param c         context van de toepassing
	 */
	public TrajectUtil(GoogleMap googleMap, Context c) {
		this.googleMap = googleMap;
		this.context = c;
		// Default line width is 8 density-independent units converted to pixels; setWidth
		// overrides it for lines drawn afterwards.
		width = ScreenDensityUtil.convertToPixels(8, context);
	}

	/**
	 * Bepaal de kleur voor een trajectdeel. Default is de ingestelde kleur van dit object; inmiddels is er ook
	 * {@link TrajectColorStrategy} opgebouwd. {@link #setColor(int)} is daarom maar deels bruikbaar.
	 * 
	 * @param reisDeel Het reisdeel waarvoor de kleur bepaald moet worden.
	 * @param options De {@link PolylineOptions} die voor dit reisdeel gebruikt gaat worden. Deze worden inline geupdate.
	 */
	private void setTrajectColor(final ReisDeel reisDeel, final PolylineOptions options) {
		// A strategy, when set, takes precedence over the colour from setColor for every part
		// drawn through this method.
		if (trajectColorStrategy != null) {
			options.color(trajectColorStrategy.getColor(reisDeel));
		} else {
			options.color(color);
		}
	}
	
	/**
	 * Zet een traject marker.
	 * 
	 * @param reisDeel Het reisdeel waarvoor een marker gezet wordt.
	 * @param options De {@link PolylineOptions} die voor dit reisdeel gebruikt gaat worden. Hiervan worden de punten gebruikt.
	 */
	private void setTrajectMarker(ReisDeel reisDeel, final PolylineOptions options) {
		// Markers are only placed when enabled; for a part matching several conditions,
		// alternative transport wins over a disruption, which wins over works.
		if (toonTrajectMarkers) {
			if (reisDeel.isAlternatiefVervoer()) {
				LatLng point = PolylineOptionsUtils.getMiddleOfPolylineOptions(options); 
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(point);
				// Only the bus icon is centred on the point; the other icons keep the default
				// anchor.
				markerOptions.anchor(0.5f, 0.5f);
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_advice_bus_red));
				markers.add(googleMap.addMarker(markerOptions));			
			} else if (reisDeel.heeftStoring()) {
				LatLng point = PolylineOptionsUtils.getMiddleOfPolylineOptions(options); 
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(point);
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_reisadvies_storing));
				markers.add(googleMap.addMarker(markerOptions));
			} else if (reisDeel.heeftWerkzaamheid()) {
				LatLng point = PolylineOptionsUtils.getMiddleOfPolylineOptions(options); 
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(point);
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_reisadvies_werk));
				markers.add(googleMap.addMarker(markerOptions));
			}
		}
	}

	/**
	 * Methode voor het tekenen op een kaart van een route van google maps met eigen vervoer
	 * 
	 * @param vraag ReisVraag
	 * @param mogelijkheid ReisMogelijkheid
	 * @param reisDeel ReisDeel
	 */
	private void tekenEigenRoutes(final ReisVraag vraag, final ReisMogelijkheid mogelijkheid, final ReisDeel reisDeel) {

		// Relaxes the StrictMode thread policy because the directions request below runs on the
		// calling thread.
		NetwerkUtil.grandNetworkAccess();

		PolylineOptions options = new PolylineOptions();
		options.width(width);
		options.zIndex(10);
		setTrajectColor(reisDeel, options);

		try {

			LatLng start = null;
			LatLng end = null;
			String transportType = null;
			// The first part of the trip runs from the requested origin to the first train
			// departure; any other own-transport part runs from the last arrival to the requested
			// destination.
			boolean isStart = mogelijkheid.getReisdelen().indexOf(reisDeel) == 0;

			// voor het eerste deel de transporttype van de start, anders die van de bestemming
			if (isStart) {
				start = ReverseGeocodingService.getLocationFromString(vraag.van.toString());
				end = LocationUtils.convertLocationToLatLng(mogelijkheid.eersteTreinReisDeel().vertrek()
						.getStation().get().getLocatie());
				transportType = vraag.vanReisMethode.getGoogleDirections();
			} else {
				start = LocationUtils.convertLocationToLatLng(mogelijkheid.laatsteReisDeel().aankomst()
						.getStation().get().getLocatie());
				end = ReverseGeocodingService.getLocationFromString(vraag.naar.toString());
				transportType = vraag.naarReisMethode.getGoogleDirections();
			}

			MapsV2Directions md = new MapsV2Directions();
			ArrayList<LatLng> directionPoints = md.getDirection(md.getDocument(
					start,
					end,
					transportType));

			for (int i = 0; i < directionPoints.size(); i++) {
				if (this.builder != null) {
					this.builder.include(directionPoints.get(i));
				}
				options.add(directionPoints.get(i));
			}

			Polyline route = googleMap.addPolyline(options);
			polylines.add(route);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void tekenOv9292Traject(final ReisDeel reisDeel) {

		List<ReisStop> stops = reisDeel.getReisStops();
		PolylineOptions options = new PolylineOptions();
		options.width(width);
		options.zIndex(10);

		setTrajectColor(reisDeel, options);

		for (ReisStop stop : stops) {
			double longitude = stop.getLongitude();
			double latitude = stop.getLatitude();
			LatLng newpoint = new LatLng(latitude, longitude);
			// Unlike the other drawing methods, this dereferences the builder without a null
			// check.
			this.builder.include(newpoint);

			options.add(newpoint);
		}

		Polyline trein = googleMap.addPolyline(options);
		polylines.add(trein);
	}

	private void tekenTraject(List<String> routecodes) {
		PolylineOptions options = new PolylineOptions();
		options.width(width);
		options.zIndex(10);
		options.color(color);

		Traject traject;
		// Consecutive codes form segments, so a list with fewer than two codes still adds an empty
		// polyline.
		for (int x = 0; x < routecodes.size() - 1; x++) {
			traject = SpoorkaartService.getTraject(context, routecodes.get(x), routecodes.get(x + 1));

			if (traject != null) {
				options.addAll(traject.getPolyline().getPoints());

				// Reads back all points collected so far, so earlier segments are included again
				// on every pass; including a point twice leaves the bounds unchanged.
				List<LatLng> points = options.getPoints();
				for (LatLng point : points) {
					if (builder != null) {
						builder.include(point);
					}
				}
			}
		}
		Polyline trein = googleMap.addPolyline(options);
		polylines.add(trein);
	}

	/**
	 * @param reisDeel tekent een trein traject op de map voor het opgegeven reisdeel
	 */
	private void tekenTreinTraject(final ReisDeel reisDeel) {

		PolylineOptions options = new PolylineOptions();
		options.width(width);
		options.zIndex(10);

		Traject traject;
		List<ReisStop> route = reisDeel.getReisStops();
		setTrajectColor(reisDeel, options);

		// Each stop is paired with the next one; the last stop only serves as the end of the
		// previous segment.
		for (int x = 0; x < route.size(); x++) {
		    if (route.get(x).getStation().isPresent()) { 
		        final Station huidigStation = route.get(x).getStation().get();
		        if (huidigStation != null) {
		    	    if (x < route.size() - 1 && route.get(x + 1).getStation().isPresent()) {
		    	        Station volgendStation = route.get(x + 1).getStation().get();
		    	        if (volgendStation != null) {
		       	            traject = SpoorkaartService.getTraject(context, 
		    				        huidigStation.getCode(), 
		    				        volgendStation.getCode());

						    if (traject != null) {
							    options.addAll(traject.getPolyline().getPoints());

							    List<LatLng> points = options.getPoints();
							    for (LatLng point : points) {
								    if (builder != null) {
									    builder.include(point);
								    }
							    }
						    }
					    } else {
						    Log.e(TAG, "Probleem met (volgend) station " + route.get(x + 1).naam);
					    }
				    }
			    } else {
				    Log.e(TAG, "Probleem met (huidig) station " + route.get(x).naam);
			    }
		    }
		}

		// The marker is placed before the line is added, using the middle of the points gathered
		// above.
		setTrajectMarker(reisDeel, options);
		Polyline trein = googleMap.addPolyline(options);
		polylines.add(trein);
	}

	/**
	 * Verwijder alle markers van deze GoogleMap
	 */
	public void clearMarkers() {
		for (Marker marker : markers) {
			marker.remove();
		}
		// Clears the list after removal so a second call does not remove the same markers again.
		markers.clear();
	}
	
	/**
	 * Verwijder alle polylines van deze GoogleMap
	 */
	public void clearPolyLines() {
		for (Polyline polyline : polylines) {
			polyline.remove();
		}
		polylines.clear();
	}

	/**
	 * @return builder
	 */
	public LatLngBounds.Builder getBuilder() {
		return builder;
	}

	/**
	 * @param color kleur
	 */
	public void setColor(final int color) {
		this.color = color;
	}

	public void setToonTrajectMarkers(boolean toonTrajectMarkers) {
		this.toonTrajectMarkers = toonTrajectMarkers;
	}

	/**
	 * @param trajectColorStrategy De strategy die de kleur van een traject bepaald. Default geeft deze null terug, waarna {@link #setColor(int)} de kleur bepaald.
	 */
	public void setTrajectColorStrategy(final TrajectColorStrategy trajectColorStrategy) {
		this.trajectColorStrategy = trajectColorStrategy;
	}

	/**
	 * @param width breedte
	 */
	public void setWidth(final float width) {
		this.width = width;
	}

	/**
	 * Teken alle trappen van een reismogelijkheid.
	 * 
	 * @param reisMogelijkheid De reisMogelijkheid die getekend moet worden.
	 * @deprecated Hierbij ontbreekt de ReisVraag om te tekenen met Google Maps, gebruik {@link #tekenTrajecten(ReisVraag, ReisMogelijkheid)}.
	 */
	@Deprecated
	public void tekenTrajecten(final ReisMogelijkheid reisMogelijkheid) {
		// Without a ReisVraag, walking, cycling and car parts are logged and skipped.
		tekenTrajecten(null, reisMogelijkheid);
	}

	/**
	 * Teken alle trappen van een reismogelijkheid.
	 * 
	 * @param reisVraag De reisVraag waarin deze reismogelijkheid gevonden is.
	 * @param reisMogelijkheid De reisMogelijkheid die getekend moet worden.
	 */
	public void tekenTrajecten(final ReisVraag reisVraag, final ReisMogelijkheid reisMogelijkheid) {

		// A missing option or a missing list of parts draws nothing.
		if (reisMogelijkheid == null || reisMogelijkheid.getReisdelen() == null) {
			return;
		}
		for (ReisDeel reisDeel : reisMogelijkheid.getReisdelen()) {

			// Travel methods other than these five are silently skipped.
			if (reisDeel.getReisSoort() == ReisMethode.trein) {
				tekenTreinTraject(reisDeel);
			} else if (reisDeel.getReisSoort() == ReisMethode.ov9292) {
				tekenOv9292Traject(reisDeel);
			} else if (
					(reisDeel.getReisSoort() == ReisMethode.lopen) || 
					(reisDeel.getReisSoort() == ReisMethode.fietsen) || 
					(reisDeel.getReisSoort() == ReisMethode.auto)) {
				if (reisVraag != null) {
					tekenEigenRoutes(reisVraag, reisMogelijkheid, reisDeel);
				} else {
					Log.e(TAG, "ReisVraag should be provided for advice with google directions.");
				}
			}
		}
	}

	public void tekenTraject(ServiceInfo serviceInfo, String kleur) {
		// Stops are resolved through StationsProvider by code, which may load the station list on
		// first use.
		List<Stop> stops = serviceInfo.getStopList(true);

		PolylineOptions options = new PolylineOptions();
		options.width(width);
		// Drawn with zIndex 9, one below the trip lines, so travel advice lines lie on top of
		// service routes.
		options.zIndex(9);
		// The colour string must be one Color.parseColor accepts, otherwise it throws before
		// anything is drawn.
		options.color(Color.parseColor(kleur));

		Traject traject;

		for (int x = 0; x < stops.size(); x++) {
			final Station huidigStation = StationsProvider.getStationByCode(context, stops.get(x).getStopCode());
			if (huidigStation != null) {
				if (x < stops.size() - 1) {
					Station volgendStation = StationsProvider.getStationByCode(context, stops.get(x + 1).getStopCode());
					if (volgendStation != null) {
						traject = SpoorkaartService.getTraject(context, huidigStation.getCode(), volgendStation.getCode());
						if (traject != null) {
							options.addAll(traject.getPolyline().getPoints());
						}
					} else {
						Log.e(TAG, "Probleem met volgend station " + stops.get(x + 1).getStopCode());
					}
				}
			} else {
				Log.e(TAG, "Probleem met huidige station " + stops.get(x).getStopCode());
			}
		}

		Polyline route = googleMap.addPolyline(options);
		polylines.add(route);
	}
}
