/*
 * Receives a Street View panorama once it is ready.
 */
package nl.ns.android.commonandroid.map;

import com.google.android.gms.maps.StreetViewPanorama;

public interface PanoramaSetter {
	void setPanorama(StreetViewPanorama panorama);
}
