package nl.ns.android.activity.stations.domein;

/**
 * Pairs two identifier constants with their lowercase string codes.
 */
public enum Identifier {
	OV_FIETS("ovfiets"),
	ZONETAXI("zonetaxi");

	private final String code;

	private Identifier(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
