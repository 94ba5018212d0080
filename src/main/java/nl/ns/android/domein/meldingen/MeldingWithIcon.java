/*
 * Wraps a notice with an optional icon and a display kind whose colours drive how it is shown. The
 * kind starts as AFWIJKING and can be changed later through setSoort.
 */
package nl.ns.android.domein.meldingen;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.reisplanner.Melding;
import nl.ns.commonandroid.util.Optional;

public final class MeldingWithIcon {
	private final Melding melding;
	private final Optional<Integer> icon;
	private Soort soort;

	public MeldingWithIcon(final Melding melding, final Integer icon) {
		// A null notice is replaced by an empty one, so getMelding never returns null.
		this.melding = melding != null ? melding : new Melding();
		this.icon = Optional.fromNullable(icon);
		soort = Soort.AFWIJKING;
	}

	/**
	 * An explicitly given icon wins. Otherwise the notice type's drawable is used when it is
	 * non-zero, and only then is an absent Optional returned.
	 */
	public Optional<Integer> getIcon() {
		if (icon.isPresent()) {
			return icon;
		}

		if (melding != null && melding.getMeldingType().getDrawable() != 0) {
			return Optional.of(melding.getMeldingType().getDrawable());
		}

		return icon;
	}

	public Melding getMelding() {
		return melding;
	}

	public Soort getSoort() {
		return soort;
	}

	public void setSoort(final Soort soort) {
		this.soort = soort;
	}

	public enum Soort {
		AFWIJKING(R.color.ns_rood, R.color.ns_rood),
		ALGEMEEN(R.color.ns_common_message_background, R.color.ns_blauw),
		INFORMATIVE(R.color.grey_secondary, R.color.grey_secondary),;

		private final int color;
		private final int textColor;

		Soort(final int color, final int textColor) {
			this.color = color;
			this.textColor = textColor;
		}

		public int getColor() {
			return color;
		}

		public int getTextColor() {
			return textColor;
		}
	}
}
