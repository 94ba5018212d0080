/*
 * Lists the service screens, pairing each one with a code string (gaCode) and the string resource
 * id of its header.
 */
package nl.ns.android.activity.service;

import nl.ns.android.activity.R;

public enum ServiceEnum {

	OVERDEZEAPP("Overdezeapp",R.string.service_overdezeapp_kop),
	KLANTENSERVICE("Klantenservice",R.string.service_klantenservice_kop),
	NIEUWS("NieuwsItem",R.string.nieuws_item_kop);

	private final String gaCode;

	private final int header;

	private ServiceEnum(String gaCode, int header) {
		this.gaCode = gaCode;
		this.header = header;
	}

	/**
	 * @return the gaCode
	 */
	public String getGaCode() {
		return gaCode;
	}

	/**
	 * @return the header
	 */
	public int getHeader() {
		return header;
	}

}
