package nl.ns.commonandroid.spoorkaart;

/**
 * Enumeratie van zoom levels die gehanteerd kunnen worden
 */
public enum ZoomLevel {

	/**
	 * Values grow as the map zooms in, from country level to a single station.
	 */
	LAND(8f),
	LAND_2(10f),
	LAND_3(13f),
	CITY(15f),
	STATION(18f);

	private float zoom;

	ZoomLevel(float zoom) {
		this.zoom = zoom;
	}

	public float getZoom() {
		return zoom;
	}
}
