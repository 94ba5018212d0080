/*
 * A tab that shows the departure lines of a stop in a sliding-up panel, with a map of the stops
 * behind it. The constructor anchors the panel at 65% of its range and registers this view as the
 * panel listener. Map height and list padding wait for the first pre-draw because sizes are still
 * zero before layout. Each panel state change updates the list's bottom padding and expands or
 * collapses the map. update picks header text and list flags from the time selector type, while
 * updateMapView refreshes the map on a later pass of the UI thread.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimesPhoneMediator;
import nl.ns.android.activity.publictransport.vertrektijden.common.TabView;
import nl.ns.android.activity.publictransport.vertrektijden.map.DepartureTimesStopsMapView;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.android.util.AnimUtil;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.places.data.model.btm.BtmStop;

public class OvDepartureTimesLinesTabView extends RelativeLayout implements PanelSlideListener,
	TabView {
	private final OvDepartureLinesViewLineInfo linesView;
	private final DepartureTimesStopsMapView departureTimesStopsMapView;
	private final SuperAndroidQuery saq;
	/**
	 * Share of the panel's range it rises to when anchored; one minus this share sizes both the
	 * map and the list's extra padding.
	 */
	private final float anchorPoint = 0.65f;
	private View toolbar;
	SlidingUpPanelLayout slidingUpPanelLayout;
	/**
	 * Loader bar shared by the loading and error callbacks; the constructor gives it transparent
	 * and ns_geel colours.
	 */
	final TopBarLoader loader;

	public OvDepartureTimesLinesTabView(final Context context) {
		this(context, null);
	}

	public OvDepartureTimesLinesTabView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		saq = new SuperAndroidQuery(View.inflate(context, nl.ns.spaghetti.R.layout.ov_departure_times_lines_tab_view, this));
		this.slidingUpPanelLayout = saq.id(nl.ns.spaghetti.R.id.slidingUpPanelLayout).getView(SlidingUpPanelLayout.class);
		slidingUpPanelLayout.setCoveredFadeColor(ContextCompat.getColor(context, R.color.fully_transparent));
		this.linesView = saq.id(nl.ns.spaghetti.R.id.linesView).getView(OvDepartureLinesViewLineInfo.class);
		this.departureTimesStopsMapView = saq.id(nl.ns.spaghetti.R.id.mapViewWrapper).getView(DepartureTimesStopsMapView.class);
		this.loader = saq.id(nl.ns.spaghetti.R.id.loader).getView(TopBarLoader.class);
		this.loader.setColors(new int[] { Color.TRANSPARENT, ContextCompat.getColor(context, R.color.ns_geel) });

		// The panel uses the list's scroll view to decide whether a drag scrolls the list or moves
		// the panel.
		slidingUpPanelLayout.setScrollableView(linesView.getScrollView());
		slidingUpPanelLayout.setAnchorPoint(anchorPoint);
		final PanelState initialState = PanelState.ANCHORED;
		slidingUpPanelLayout.setPanelState(initialState);
		slidingUpPanelLayout.addPanelSlideListener(this);
		// Setting a listener, even one that does nothing, makes the header clickable, so it
		// handles its own taps.
		linesView.getHeader().setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
			}
		});

		// Heights are still zero at construction, so the first sizing waits for the first
		// pre-draw, when layout is done.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override public boolean onPreDraw() {
				// Removing the listener first makes this sizing run once, not before every frame.
				getViewTreeObserver().removeOnPreDrawListener(this);
				setInitialMapHeight();
				setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(initialState);
				return true;
			}
		});
	}

	@Override
	public void errorLoading() {
		loader.onError();
	}

	public MapView getMapView() {
		return this.departureTimesStopsMapView.getMapView();
	}

	@Override
	public void onPanelSlide(final View panel, final float slideOffset) {

	}

	@Override
	public void onPanelStateChanged(final View panel,
		final PanelState previousState, final PanelState newState) {
		// Padding is set before the map changes, so the list matches the state the panel has just
		// reached.
		setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);

		// Only ANCHORED and COLLAPSED change the map; every other state leaves it as it was.
		switch (newState) {
			case ANCHORED:
				departureTimesStopsMapView.expand();
				break;
			case COLLAPSED:
				departureTimesStopsMapView.collapse();
				break;
			default:
				break;
		}
	}

	public void setInitialMapHeight() {
		// For example, a screen 2000 px high with the 0.65 anchor gives a map 2000 × 0.35 = 700 px
		// high; the cast to int drops any fraction.
		float height = AnimUtil.getScreenHeight(getContext()) * (1 - anchorPoint);
		ViewGroup.LayoutParams layoutParams = departureTimesStopsMapView.getLayoutParams();
		layoutParams.height = (int) height;
		departureTimesStopsMapView.setLayoutParams(layoutParams);
	}

	public void setOnHeaderTypeClickListener(final DepartureTimesPhoneMediator listener) {
		linesView.getHeader().setOnHeaderTimeTypeClickListener(listener);
	}

	public void setToolbar(View toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void startLoading() {
		loader.startLoading();
	}

	@Override
	public void stopLoading() {
		loader.stopLoading();
	}

	@Override
	public void update(BtmStop station, final MultipleDepartureTimes multipleDepartureTimes, final TimeSelectorType type,
		final DateTime selectedTime, final DepartureTimesStopIndex stopIndex, boolean animateLines) {
		// NOW passes false for both list flags; LAST and SELECT_TIME pass true for both. Only
		// SELECT_TIME shows the selected date in the header instead of a fixed string.
		switch (type) {
			case NOW:
				linesView.getHeader()
					.updateDepartureSelector(getResources().getString(R.string.departure_times_depart_now));
				linesView.update(multipleDepartureTimes, station, stopIndex, false, false);
				break;
			case LAST:
				linesView.getHeader()
					.updateDepartureSelector(getResources().getString(R.string.departure_times_last_today));
				linesView.update(multipleDepartureTimes, station, stopIndex, true, true);
				break;
			case SELECT_TIME:
				linesView.getHeader().updateDateInSelector(selectedTime);
				linesView.update(multipleDepartureTimes, station, stopIndex, true, true);
				break;
		}
	}

	/**
	 * Reapplies the list padding for the panel's current state, for callers whose sizes have
	 * changed since the last state change.
	 */
	public void updateExtraPadding() {
		setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(slidingUpPanelLayout.getPanelState());
	}

	@Override
	public void updateMapView(final MultipleDepartureTimes multipleDepartureTimes, boolean animateChange) {
		// Posting delays the map refresh until the map view's pending work on the UI thread has
		// run. The same stop list is drawn and then marked as selected.
		departureTimesStopsMapView.post(new Runnable() {
			@Override public void run() {
				departureTimesStopsMapView.update(multipleDepartureTimes.getAllStops(), true);
				departureTimesStopsMapView.onSelectedStopsChanged(multipleDepartureTimes.getAllStops());
			}
		});
	}

	/**
	 * Bottom padding lets the list scroll its last rows into view while the panel sits at the
	 * anchor. For example, a 1800 px view with a 200 px toolbar gives (1800 − 200) × 0.35 = 560
	 * px. EXPANDED clears the padding, and other states keep what was last set. The toolbar must
	 * be set before this runs in ANCHORED.
	 */
	private void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(PanelState state) {
		switch (state) {
			case ANCHORED:
				float extraPaddingHeight = (getHeight() - toolbar.getHeight()) * (1 - anchorPoint);
				linesView.setExtraPaddingHeight((int) extraPaddingHeight);
				break;
			case EXPANDED:
				linesView.setExtraPaddingHeight(0);
				break;
			default:
				break;
		}

	}
}
