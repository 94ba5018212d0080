/*
 * Plain coordinate location built from latitude and longitude, shown with the address icon.
 */
package nl.ns.commonandroid.reisplanner;

import nl.ns.commonandroid.R;

public class GpsLocatie extends Locatie {

    public GpsLocatie(final double latitude, final double longitude) {
        setLatitude(latitude);
        setLongitude(longitude);
    }

	@Override
	public int getDrawable() {
        return R.drawable.ic_address;
	}

}
