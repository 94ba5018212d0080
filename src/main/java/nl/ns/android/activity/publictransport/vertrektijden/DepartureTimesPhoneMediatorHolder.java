/*
 * Plain holder of package-private fields for a phone layout of the departure-times screen. init
 * looks up the tab views, toolbar, close button, shadow, view flipper, tab layout and location
 * input through a SuperAndroidQuery, gives the toolbar to both tab views and adds two tabs. The
 * other fields are only declared here and are left for code in this package to read and write.
 * They cover the stop, index, selected time, selector types, fetched departures, page and tab
 * tracking, and the interval subscription.
 */
package nl.ns.android.activity.publictransport.vertrektijden;

import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import hirondelle.date4j.DateTime;

import io.reactivex.disposables.Disposable;

import nl.ns.android.activity.publictransport.vertrektijden.linesview.OvDepartureTimesLinesTabView;
import nl.ns.android.activity.publictransport.vertrektijden.timesview.OvDepartureTimesTabView;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.spaghetti.R;

public class DepartureTimesPhoneMediatorHolder {

	/**
	 * Page indices that match the order in which init adds the tabs: departures first, lines
	 * second.
	 */
	static final int PAGE_TIMES = 0;
	static final int PAGE_LINES = 1;
	Disposable intervalDisposable;
	CustomTabLayout tabLayout;
	OvDepartureTimesTabView timesTabView;
	OvDepartureTimesLinesTabView linesTabView;
	LocationInputView locationInputView;
	ViewFlipper viewFlipper;
	BtmStop stop;
	DepartureTimesStopIndex index;
	DateTime selectedDateTime;
	TimeSelectorType timeSelectorType;
	TimeSelectorType tempTimeSelectorType;
	MultipleDepartureTimes multipleDepartureTimes;
	int currentPage = PAGE_TIMES;
	int previousSelectedTab;
	boolean zoomToStop;
	View toolbar;
	View closeButton;
	View bottomShadowView;

	/**
	 * Must run before any view field is used, since those fields stay null until this lookup fills
	 * them.
	 */
	public void init(Context context, SuperAndroidQuery saq) {
		timesTabView = saq.id(R.id.timesTabView).getView(OvDepartureTimesTabView.class);
		linesTabView = saq.id(R.id.linesTabView).getView(OvDepartureTimesLinesTabView.class);
		toolbar = saq.id(R.id.toolbar).getView(Toolbar.class);
		closeButton = saq.id(R.id.close).getView();
		bottomShadowView = saq.id(R.id.bottomShadowView).getView();

		// Both tab views get the same toolbar instance.
		timesTabView.setToolbar(toolbar);
		linesTabView.setToolbar(toolbar);

		viewFlipper = saq.id(R.id.viewFlipper).getView(ViewFlipper.class);

		tabLayout = saq.id(R.id.tabLayout).getView(CustomTabLayout.class);
		// Tabs are added in this order, so tab 0 is departures and tab 1 is lines, matching
		// PAGE_TIMES and PAGE_LINES.
		tabLayout.addTab(tabLayout.newTab().setText(nl.ns.framework.localization.content.R.string.station_and_stops_departures));
		tabLayout.addTab(tabLayout.newTab().setText(nl.ns.component.common.legacy.ui.R.string.departure_times_lines_tab));

		locationInputView = saq.id(R.id.locationSelector).getView(LocationInputView.class);
	}
}
