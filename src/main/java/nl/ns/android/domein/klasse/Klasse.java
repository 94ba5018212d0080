/*
 * Travel class, pairing a numeric code with the string resource used to display it.
 */
package nl.ns.android.domein.klasse;

import nl.ns.android.activity.R;
import nl.ns.android.domein.Nameable;
import nl.ns.commonandroid.util.Optional;

public enum Klasse implements Nameable {

	KLASSE_1(1, R.string.prijzen_eersteKlas),

	KLASSE_2(2, R.string.prijzen_tweedeKlas);

	private final int klasseCode;
	private final int stringResource;

	Klasse(final int klasseCode, final int klasseStringResource) {
		this.klasseCode = klasseCode;
		stringResource = klasseStringResource;
	}

	/**
	 * Scans the constants in order. Any code other than 1 or 2, for example 3, yields an absent
	 * Optional instead of throwing.
	 */
	public static Optional<Klasse> fromCode(final int code) {
		for (final Klasse klasse : values()) {
			if (klasse.klasseCode == code) {
				return Optional.of(klasse);
			}
		}
		return Optional.absent();
	}

	public int getKlasseCode() {
		return klasseCode;
	}

	@Override
	public int getStringResource() {
		return stringResource;
	}

}
