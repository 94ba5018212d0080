/*
 * Lists the extra transfer-time choices, each with a numeric code and a display string resource.
 * It converts between codes, constant names and added minutes.
 */
package nl.ns.android.travelplanner.ui.pas;

import nl.ns.android.activity.R;
import nl.ns.android.domein.Nameable;
import nl.ns.commonandroid.util.Optional;

public enum PasTransferTime implements Nameable {
	STANDARD(1, R.string.pas_overstaptijd_standaard),
	PLUS_5(2, R.string.pas_overstaptijd_plus_5),
	PLUS_10(3, R.string.pas_overstaptijd_plus_10),
	PLUS_15(4, R.string.pas_overstaptijd_plus_15),
	PLUS_20(5, R.string.pas_overstaptijd_plus_20),
	PLUS_25(6, R.string.pas_overstaptijd_plus_25),
	PLUS_30(7, R.string.pas_overstaptijd_plus_30),
	PLUS_35(8, R.string.pas_overstaptijd_plus_35);

	private final int code;
	private final int stringResource;

	PasTransferTime(int code, int stringResource) {
		this.code = code;
		this.stringResource = stringResource;
	}

	/**
	 * Scans the constants in order. Codes 1 to 8 each match one constant; any other code, such as
	 * 0 or 9, gives absent.
	 */
	public static Optional<PasTransferTime> fromCode(int code) {
		for (PasTransferTime transferTime : values()) {
			if (transferTime.code == code) {
				return Optional.of(transferTime);
			}
		}
		return Optional.absent();
	}

	/**
	 * Looks a constant up by its name. A null or unknown name, such as "PLUS_40", makes valueOf
	 * throw, and STANDARD is returned instead.
	 */
	public static PasTransferTime fromValue(String value) {
		try {
			return PasTransferTime.valueOf(value);
		} catch (Exception ignored) {
			return STANDARD;
		}
	}

	/**
	 * STANDARD falls to the default branch and adds 0 minutes. Each other constant adds the number
	 * in its name, so PLUS_20 gives 20.
	 */
	public int mapToMinutes() {
		switch (this) {
			case PLUS_5:
				return 5;
			case PLUS_10:
				return 10;
			case PLUS_15:
				return 15;
			case PLUS_20:
				return 20;
			case PLUS_25:
				return 25;
			case PLUS_30:
				return 30;
			case PLUS_35:
				return 35;
			default:
				return 0;
		}
	}

	public int getCode() {
		return code;
	}

	@Override
	public int getStringResource() {
		return stringResource;
	}
}
