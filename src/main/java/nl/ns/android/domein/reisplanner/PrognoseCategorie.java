/*
 * Turns a crowdedness forecast and a crowd classification into a display category with a text
 * resource and an icon. getPrognoseCategorie checks in a fixed order: EXTRA_BUSY wins whatever the
 * crowdedness is, then a null crowdedness gives nul, then a switch picks the category. The icon
 * comes from the category's crowdedness.
 */
package nl.ns.android.domein.reisplanner;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import nl.ns.android.service.backendapis.reisinfo.domain.CrowdClassification;
import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness;
import nl.ns.component.common.legacy.ui.R;

/**
 * Categorie voor weergave bij de reisplanner
 *
 */
public enum  PrognoseCategorie {
	nul(Crowdedness.UNKNOWN, R.string.prognose_onbekend),
	een(Crowdedness.LOW, R.string.prognose_legendaEen),
	twee(Crowdedness.MEDIUM, R.string.prognose_legendaTwee),
	drie(Crowdedness.HIGH, R.string.prognose_legendaDrie),
	/**
	 * Shares HIGH with drie, so it has the same icon but different text. getPrognoseCategorie
	 * returns it only for EXTRA_BUSY.
	 */
	vier(Crowdedness.HIGH, R.string.prognose_legendaFour);

	private final Crowdedness crowdedness;
	@StringRes
	private final int stringResource;

	PrognoseCategorie(final Crowdedness crowdedness, @StringRes int stringResource) {
		this.crowdedness = crowdedness;
		this.stringResource = stringResource;
	}

	/**
	 * Examples: (LOW, EXTRA_BUSY) gives vier, (null, null) gives nul, and (HIGH, null) gives drie.
	 */
	public static PrognoseCategorie getPrognoseCategorie(@Nullable Crowdedness crowdedness,  @Nullable CrowdClassification crowdClassification) {
		if (crowdClassification == CrowdClassification.EXTRA_BUSY) {
			return PrognoseCategorie.vier;
		}

		if (crowdedness == null) {
			return nul;
		}

		switch (crowdedness) {
			case LOW:
				return een;

			case MEDIUM:
				return twee;
			case HIGH:
				return drie;
			case UNKNOWN:
			default:
				return nul;
		}

	}

	@DrawableRes
	public int getResourceIdentifier() {
		return crowdedness.getIconRes();
	}

	@StringRes
	public int getStringResource() {
		return stringResource;
	}
}
