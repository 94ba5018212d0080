/*
 * Groups the planner's helper services and child views for the phone mediator. init must run after
 * the layout is inflated and fills every field except propertyService, which is created with the
 * holder. Until init runs, those fields are null.
 */
package nl.ns.android.travelplanner.ui.planner;

import android.content.Context;
import android.view.View;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.android.activity.reisplanner.OverstapTijdFormatter;
import nl.ns.android.activity.reisplanner.formatting.LocatieFormatter;
import nl.ns.feature.planner.preferences.TransferDurationService;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.PlanSettingsView;
import nl.ns.android.database.LocationRepository;
import nl.ns.android.database.ReisHistorieRepository;
import nl.ns.android.service.PropertyService;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.formatting.Formatter;

public class TravelPlannerPhoneMediatorHolder {
	/**
	 * Created with the holder and passed to the transfer-duration service in init.
	 */
	final PropertyService propertyService = new PropertyService();
	public TravelPlannerPlanView travelPlannerPlanView;
	public PlanSettingsView planSettingsView;

	public TransferDurationService transferDurationService;

	public ReisHistorieRepository travelHistoryRepository;

	public LocationRepository locationRepository;

	public LocatieFormatter locationFormatter;

	public Formatter<Integer> travelTimeFormatter;

	public FromToLocationsView fromToView;

	public View mainViewHolder;

	public NsButton planButton;

	/**
	 * The helpers are built from the context first, then the views are looked up by id in the
	 * query's layout. The mediator calls this while its query still points at the inflated layout.
	 */
	public void init(SuperAndroidQuery query, Context context) {

		transferDurationService = new TransferDurationService(propertyService);
		travelHistoryRepository = new ReisHistorieRepository(context);
		locationFormatter = new LocatieFormatter(context);
		travelTimeFormatter = new OverstapTijdFormatter(context);

		travelPlannerPlanView = query.id(R.id.planOptionsView).getView(TravelPlannerPlanView.class);
		fromToView = query.id(R.id.vanNaarView).getView(FromToLocationsView.class);
		planSettingsView = query.id(R.id.planSettings).getView(PlanSettingsView.class);
		locationRepository = new LocationRepository(context);
		mainViewHolder = query.id(R.id.mainViewHolder).getView();
		planButton = query.id(R.id.planButton).getView(NsButton.class);
	}
}
