/*
 * Shows a departure's delay as a filled circle: update turns the delay in seconds into a Duration,
 * takes the matching colour from the shared colour helper and clears the outline so only the fill
 * shows.
 */
package nl.ns.android.activity.publictransport.vertrektijden;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Duration;

import nl.ns.android.activity.publictransport.common.DepartureTimesColorHelper;
import nl.ns.android.commonandroid.CircleView;
import nl.ns.lib.departures.domain.btm.DepartureTime;

public final class DepartureTimeDisruptionIndicator extends CircleView {

    public DepartureTimeDisruptionIndicator(@NonNull Context context) {
        super(context);
    }

    public DepartureTimeDisruptionIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call overwrites both the fill and the outline colour, so a recycled indicator keeps
     * nothing from the departure it showed before.
     */
    public void update(final DepartureTime departureTime) {
        setCircleColor(DepartureTimesColorHelper.getColor(getContext(), Duration.ofSeconds(departureTime.getDepartureDelayInSeconds()), false));
        setOutlineColor(Color.TRANSPARENT);
    }
}
