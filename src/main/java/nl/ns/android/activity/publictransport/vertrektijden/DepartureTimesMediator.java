/*
 * Contract the departure-times activity relies on: lifecycle hooks, two optional map views the
 * activity drives through their lifecycle, and an update that receives the stop, the screen state
 * and whether to animate.
 */
package nl.ns.android.activity.publictransport.vertrektijden;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;

import nl.ns.lib.places.data.model.btm.BtmStop;

public interface DepartureTimesMediator {

	void onResume();
	void onPause();
	@Nullable
    MapView getTimesMapView();
	@Nullable
    MapView getLinesMapView();

	void update(BtmStop stop, DepartureTimesInfoActivity.State state, boolean animate);
}
