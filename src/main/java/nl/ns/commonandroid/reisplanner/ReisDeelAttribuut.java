/*
 * Lists the attribute codes a journey leg can carry, each with a drawable and a flag that tells
 * whether that drawable is specific or the generic bullet. fromCode turns a code into a value, and
 * isToeslag marks the surcharge codes that ReisDeel.isToeslagNodig looks for.
 */
package nl.ns.commonandroid.reisplanner;

import java.util.EnumSet;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.Optional;

public enum ReisDeelAttribuut {
	/**
	 * Entries with hasIcon true have their own drawable; all entries with false use icon_bullet.
	 */
	RESM("RESM", R.drawable.icon_reserveren, true),
	T("T", R.drawable.icon_toeslag, true),
    TSB("TSB", R.drawable.icon_toeslag, true),
    TSR("TSR", R.drawable.icon_toeslag, true),
    FINI("FINI",R.drawable.icon_verboden_fiets, true),
    FIET("FIET",R.drawable.icon_fiets_fac, true),
	BAR("BAR", R.drawable.icon_food, true),
	BIST("BIST", R.drawable.icon_food, true),
	REST("REST", R.drawable.icon_food, true),
	ROL("ROL", R.drawable.icon_rolstoel, true),
	SPEC("SPEC", R.drawable.icon_ticket, true),
	KOPS("KOPS", R.drawable.icon_koffie, true),
	RESV("RESV", R.drawable.icon_bullet, false),
	RESA("RESA", R.drawable.icon_bullet, false),
	TWEE("TWEE", R.drawable.icon_bullet, false),
	GAVR("GAVR", R.drawable.icon_bullet, false),
	LIGW("LIGW", R.drawable.icon_bullet, false),
	SLP("SLP", R.drawable.icon_bullet, false),
	TELE("TELE", R.drawable.icon_bullet, false),
	EEN("EEN", R.drawable.icon_bullet, false),
	NIIN("NIIN", R.drawable.icon_bullet, false),
	NUIT("NUIT", R.drawable.icon_bullet, false),
	XXX1("XXX1", R.drawable.icon_bullet, false),
	XXX2("XXX2", R.drawable.icon_bullet, false),
	TAR("TAR", R.drawable.icon_bullet, false),
	GEFI("GEFI", R.drawable.icon_bullet, false),
	IRES("IRES", R.drawable.icon_bullet, false);

	/**
	 * The three surcharge codes, which also share icon_toeslag; membership here is the only thing
	 * that decides isToeslag.
	 */
	private static final EnumSet<ReisDeelAttribuut> toeslag = EnumSet.of(ReisDeelAttribuut.T, ReisDeelAttribuut.TSB, ReisDeelAttribuut.TSR);
	private final String code;
	private final int iconResource;
	// If false, toon de generieke icoon.
	private final boolean hasIcon;

	ReisDeelAttribuut(String code, int iconResource, boolean hasIcon) {
		this.code = code;
		this.iconResource = iconResource;
		this.hasIcon = hasIcon;
	}

	public static Optional<ReisDeelAttribuut> fromCode(String code) {
		for (ReisDeelAttribuut reisDeelAttribuut : ReisDeelAttribuut.values()) {
			// Matches case-insensitively and returns the first hit in declaration order, so "resm"
			// gives RESM. A null or unknown code gives absent, because equalsIgnoreCase(null) is
			// false.
			if (reisDeelAttribuut.getCode().equalsIgnoreCase(code)) {
				return Optional.of(reisDeelAttribuut);
			}
		}
		return Optional.absent();
	}

	public String getCode() {
		return code;
	}
	
	public int getIconResource(){
		return iconResource;
	}

	public boolean isHasIcon() {
		return hasIcon;
	}

	public boolean isToeslag() {
		return toeslag.contains(this);
	}
}
