package nl.ns.android.activity.stations.domein;

import androidx.annotation.Nullable;

import nl.ns.commonandroid.util.functional.FArrayList;

public final class FormuleExtra {
	/**
	 * Sums free rental bikes over all locations of a formula, and a null formula gives 0. A
	 * location without a rental-bike extra, or whose count fails to parse, adds 0. For example,
	 * counts 3, unparsable and 5 give 8.
	 */
	public static int getAvailableRentalBikes(@Nullable Formule formule) {
		if (formule == null) {
			return 0;
		}
		return new FArrayList<>(formule.getLocaties()).map(
			locatie -> {
				LocationExtra extra = locatie.getExtra();
				if (extra instanceof LocationExtra.RentalBikeExtra) {
					try {
						return ((LocationExtra.RentalBikeExtra) extra).getNumberOfFreeRentalBikes();
					} catch (NumberFormatException ignore) {
					}
				}
				return 0;
			}
		).reduce((Integer total, Integer value)  -> total + value , 0);
	}
}
