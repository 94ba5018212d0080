package nl.ns.android.util.formatter;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats a distance in meters as kilometers with at most one decimal.
 */
public class DistanceFormatter implements nl.ns.component.common.util.formatting.Formatter<Integer>
{
	/**
	 * Rounds half up at the given number of places. For example, 1250 m gives 1.25, times 10 is
	 * 12.5, which rounds to 13, giving 1.3.
	 */
	private double round(final double value, final int places)
	{
		final double p = (double)(int)Math.pow(10, places);
		return (double)Math.round(value * p) / p;
	}

	@Override
	public String format(final Integer distanceInMeters)
	{
		// The device locale sets the decimal mark, and a whole value such as 2.0 prints without a
		// fraction.
		final NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
		formatter.setMinimumFractionDigits(0);
		formatter.setMaximumFractionDigits(1);

		final double distanceInKm = round((double)distanceInMeters / 1000d, 1);
		return formatter.format(distanceInKm);
	}
}
