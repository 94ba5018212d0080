/*
 * Rebuilds a trip's stop list: one row per stop, then six blank rows of the same height. Once
 * layout has happened, a RitGraphicalStopView is drawn beside the rows. update clears the rows and
 * the graph holder first, so repeated calls replace the list instead of appending to it. It
 * returns the selected row so the caller can scroll to it.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.spaghetti.databinding.BtmJourneyStopsViewBinding;

public final class BtmJourneyStopsView extends FrameLayout {

	private final BtmJourneyStopsViewBinding binding;

	private final int extraInfoMarginRight;

	public BtmJourneyStopsView(final Context context) {
		this(context, null);
	}

	public BtmJourneyStopsView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmJourneyStopsViewBinding.inflate(LayoutInflater.from(context), this);
		// Spacing between badges is 4dp, and the rows get 16dp of padding on each side.
		extraInfoMarginRight = DensityExtensionsKt.getDp(4);
		int horizontalPadding = DensityExtensionsKt.getDp(16);
		binding.rows.setPadding(horizontalPadding, 0, horizontalPadding, 0);
	}

	/**
	 * The graph takes the rows themselves as items and marks the current time in the device's
	 * default time zone.
	 */
	private void renderGraphicalStopView(final ArrayList<RitGraphicalStopItem> graphicalStopViewItems) {
		final RitGraphicalStopView graphicalStopView = new RitGraphicalStopView(getContext(), graphicalStopViewItems);
		binding.lineHolder.addView(graphicalStopView);
		graphicalStopView.setTimePosition(DateTime.now(TimeZone.getDefault()));
	}

	public View update(final BtmTrip btmTrip, final BtmStop selectedStop, final boolean showDelay) {
		binding.rows.removeAllViews();
		binding.lineHolder.removeAllViews();
		final int rowHeight = getContext().getResources().getDimensionPixelSize(R.dimen.route_ov_row_height);

		final ArrayList<RitGraphicalStopItem> graphicalStopViewItems = new ArrayList<>();
		BtmJourneyStopRowView selectedStopView = null;
		for (final BtmStop stop : btmTrip.getStops()) {
			// With a selected stop given, a row counts as selected on a code match and also when
			// it is the board or alight stop; with a null selection no row is selected. A later
			// match overwrites an earlier one, so a selection at stop 3 and alighting at stop 7
			// returns row 7.
			final boolean isSelectedStop = selectedStop != null
					&& (selectedStop.getCode().equals(stop.getCode())
					|| stop.getStopType() == BtmStopType.BOARD
					|| stop.getStopType() == BtmStopType.ALIGHT);
			final BtmJourneyStopRowView stopView = new BtmJourneyStopRowView(getContext());
			stopView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
			stopView.update(btmTrip, stop, extraInfoMarginRight, isSelectedStop, showDelay);

			binding.rows.addView(stopView);
			graphicalStopViewItems.add(stopView);

			if (isSelectedStop) {
				selectedStopView = stopView;
			}
		}
		// Adds six row heights of blank space below the last stop.
		for (int i = 0; i < 6; i++) {
			final View emptyView = new View(getContext());
			emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
			binding.rows.addView(emptyView);
		}

		// The graph is built just before drawing, because the rows' positions and heights are only
		// known after layout. The listener removes itself, so each update adds the graph once.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				renderGraphicalStopView(graphicalStopViewItems);
				getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
		// Null when no row was selected.
		return selectedStopView;
	}
}
