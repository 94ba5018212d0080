/*
 * Contract for choosing a display colour, either for a specific leg or without one.
 */
package nl.ns.android.activity.spoorkaart.util;

import android.content.Context;

import nl.ns.android.service.backendapis.reisinfo.domain.Leg;

public interface TrajectColorStrategy {
	int getColor(Context context, Leg leg);

	int getColor(Context context);
}
