/*
 * Receives EventBus events, edits the shared travel request and starts the next activity. No
 * planner state is held here: each getState call casts the context to
 * TravelPlannerActivityCallback and reads the activity's ReisPlannerState. This view therefore
 * only works inside such an activity. Events arrive only between onResume, which registers sticky,
 * and onPause, which unregisters. The most recent sticky event of each type is delivered again on
 * registration. The subscription container is shared with the cards view and cleared in onDestroy.
 */
package nl.ns.android.travelplanner.ui.planner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.AutoSuggestActivity;
import nl.ns.android.activity.locatie.LocatieInput;
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences;
import nl.ns.android.activity.mytrips.opgeslagenreizen.OpgeslagenReisSelectedEvent;
import nl.ns.android.activity.personalassistance.PasSettingsImpl;
import nl.ns.android.activity.reisplanner.ReisvraagSelectedEvent;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardsRefreshRequiredEvent;
import nl.ns.android.activity.reisplanner.commonv5.cards.stops.FirstTimeStopSelectedEvent;
import nl.ns.android.activity.reisplanner.options.ReisAdviesOptiesActivity;
import nl.ns.android.activity.reisplanner.options.ReisOptiesChangedEvent;
import nl.ns.android.activity.reisplanner.options.TravelOption;
import nl.ns.android.activity.reisplanner.reisadviesv5.ReisAdviesActivity;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.ReisMogelijkhedenActivity;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.datepicker.DateTimePicker;
import nl.ns.android.commonandroid.maintabs.MainTabNavigator;
import nl.ns.android.commonandroid.transitions.ActivityTranstionHelper;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.ReisVraagLocatieFactory;
import nl.ns.android.domein.autocomplete.Type;
import nl.ns.android.service.StationCriteria;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.travelplanner.ui.cards.TravelPlannerCardsView;
import nl.ns.android.travelplanner.ui.pas.PasSelectedEvent;
import nl.ns.android.util.DateUtil;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;

import rx.subscriptions.CompositeSubscription;

/**
 * ScrollView containing the plan view {@link TravelPlannerPlanView} and the cards {@link TravelPlannerCardsView}
 * of the travel planner. It handles the interaction between the plan view and the cards view.
 */
public class TravelPlannerPhoneMediator extends ClickThroughScrollView implements TravelPlannerPlanView.PlanCallback, TravelPlannerMediator {

	/**
	 * One request code for all three AutoSuggestActivity launches, so a result from any location
	 * picker comes back under the same code.
	 */
	public static final int LOCATION_REQUEST_CODE = 100;
	private final TravelPlannerCardsView cardsView;
	/**
	 * Owned by this view, handed to the cards view in the constructor, and cleared in onDestroy.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	/**
	 * Optional callback run by onRegisterJourney; while it is null, that call does nothing.
	 */
	public Function0<Unit> setOnRegisterJourney;
	TravelPlannerPhoneMediatorHolder holder = new TravelPlannerPhoneMediatorHolder();
	private SuperAndroidQuery query;
	/**
	 * Card number seen at the previous resume. It is null until the first resume, so the first
	 * resume never triggers a refresh for a card change.
	 */
	private String lastCardNumber = null;

	public TravelPlannerPhoneMediator(Context context) {
		this(context, null);
	}

	public TravelPlannerPhoneMediator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates the layout into this view, so the query and the holder find the child views by
		// id.
		View view = View.inflate(context, R.layout.travel_planner_phone_mediator, this);
		setFillViewport(true);
		query = new SuperAndroidQuery(view);
		cardsView = query.id(R.id.cards).getView(TravelPlannerCardsView.class);
		cardsView.setCompositeSubscription(subscriptions);
		cardsView.refresh();
		// The holder must be filled before the plan callback is set, because that step reads
		// holder.travelPlannerPlanView.
		initHolder();
		holder.travelPlannerPlanView.setPlanCallback(this);
	}

	private void initHolder() {
		holder.init(query, getContext());

		// Once the holder has its child views, the query is pointed at this view itself.
		query = new SuperAndroidQuery(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The scroll view handles the touch first. Then the status bar, if the activity has one,
		// is asked to redraw, and the scroll result is returned unchanged.
		boolean value = super.onTouchEvent(event);
		invalidateStatusBar();
		return value;
	}

	private void invalidateStatusBar() {
		Optional<View> statusBar = ((TravelPlannerActivityCallback) getContext()).getStatusBar();
		if (statusBar.isPresent()) {
			statusBar.get().invalidate();
		}
	}

	/**
	 * fullScroll with FOCUS_DOWN jumps to the end of the scroll content.
	 */
	private void scrollToBottom() {
		fullScroll(FOCUS_DOWN);
	}

	private void scrollToTop() {
		scrollTo(0, 0);

	}

	/**
	 * When true, the form is refreshed first and then a direct plan starts at once, with no
	 * shared-element transition.
	 */
	@Override
	public void update(boolean fromOverflow) {
		resetDateIfStale();
		holder.travelPlannerPlanView.update(getState().getTravelRequest());

        if (fromOverflow) {
            onEvent(new PlanTripEvent(true));
        }
	}

	public void updateTVSVisibility(boolean isVisible) {
		holder.travelPlannerPlanView.updateTVSVisibility(isVisible);
	}

	/**
	 * Example: a request dated 13:00 and checked at 15:30 is older than the 13:30 cutoff, so its
	 * date becomes now. A request dated 14:00 is kept. Future dates are never changed.
	 */
	private void resetDateIfStale() {
		// if the last search has been a search that started more than 2 hours ago
		// reset the date to 'now'
		long twoHoursAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 2;
		if (getState().getTravelRequest().getDate().getTime() < twoHoursAgo) {
			getState().getTravelRequest().setDate(new Date());
		}
	}

	/**
	 * Applies the picker result. A missing date keeps the request's current date, and a missing
	 * option counts as departure, so setDeparture gets true unless another option was picked.
	 */
	public void onEvent(DateTimePicker.DateTimeSelectedEvent selectedEvent) {
		DateTime dateTime = selectedEvent.getSelectedDateTime().or(DateUtil.dateToDateTime(getState().getTravelRequest().getDate()));
		Date date = DateUtil.dateTimeToDate(dateTime);
		getState().getTravelRequest().setDate(date);

		getState().getTravelRequest().setDeparture(selectedEvent.getOption().or(DateTimePicker.Option.VERTREK) == DateTimePicker.Option.VERTREK);
		holder.travelPlannerPlanView.update(getState().getTravelRequest());
	}

	/**
	 * Opens the location search seeded with the field's current text; its result returns under
	 * LOCATION_REQUEST_CODE.
	 */
	@Override
	public void onLocationClicked(@NonNull String currentText) {
		Intent autoSuggestActivityIntent = AutoSuggestActivity.getAutoSuggestIntent(getContext(), currentText);
		((Activity) getContext()).startActivityForResult(autoSuggestActivityIntent, LOCATION_REQUEST_CODE);
	}

	@Override
	public void onViaLocationClicked(@NonNull String currentText) {
		// The extras ask the search to show only stations and to hide the current location. With
		// PAS enabled, they also ask it to show PAS stations instead of nearby ones.
		Intent intent = new Intent(getContext(), AutoSuggestActivity.class);
		intent.putExtra("intent:hintText", currentText);
		intent.putExtra("intent:filterTypes", Type.STATION.getCode());
		intent.putExtra("intent:showCurrentLocation", false);
		intent.putExtra("intent:criteriaVertrektijden", StationCriteria.CriteriaVertrektijden.AVT_WEL);

		if (PasSettingsImpl.INSTANCE.isPasEnabled()) {
			intent.putExtra("intent:showStationNearby", false);
			intent.putExtra("intent:showPasStations", true);
		}

		((Activity) getContext()).startActivityForResult(intent, LOCATION_REQUEST_CODE);
	}

	/**
	 * The intent state is built from the request and the activity state's planDirect flag. The
	 * event's own planDirect flag only decides how the screen opens: a plain start, or a scene
	 * transition with shared elements.
	 */
	public void onEvent(PlanTripEvent event) {


		TravelRequest travelRequest;
		if (event.isPlannedByFavoriteLocation()) {
			travelRequest = getState().getTravelRequest().copy();

			// when planning from a favorite location the regional-trains and via options are cleared
			// on a copy, so the travel request kept in the planner stays unchanged.
			travelRequest.setRegionalTrainsOnly(false);
			travelRequest.setViaLocation(null);
		} else {
			travelRequest = getState().getTravelRequest();
		}

		Intent intent = new Intent(getContext(), ReisMogelijkhedenActivity.class);
		ReisMogelijkhedenActivity.ActivityIntentData state =
				new ReisMogelijkhedenActivity.ActivityIntentData(travelRequest, getState().isPlanDirect());
		intent.putExtra("intent:state", state);

		if (event.isPlanDirect()) {
			// This extra is only added on the direct path; the transition path leaves it out.
			intent.putExtra("intent:plandirect", event.isPlanDirect());
			ContextCompat.startActivity(getContext(), intent, null);
		} else {
			// Shared-element pairs come from PlannerTransitions, using the holder, the toolbar
			// background and content, and the tab navigator.
			ArrayList<Pair> list = PlannerTransitions.getSharedElements(getContext(), holder, getToolbarBg(), getToolbarContent(), getMainTabNavigator());
			ContextCompat.startActivity(getContext(), intent, ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(((Activity) getContext()), list).toBundle());
		}
	}

	/**
	 * Replaces the whole travel request with the selected one, then plans it with a transition
	 * rather than directly.
	 */
	public void onEvent(ReisvraagSelectedEvent event) {
		getState().setTravelRequest(event.getReisvraag());
		onEvent(new PlanTripEvent(false));
	}

	/**
	 * VIA marks both the request position and the state's location input as via before it opens a
	 * plain AutoSuggestActivity. Every other option goes to the options screen.
	 */
	public void onEvent(TravelOptionSelectedEvent event) {
		if (event.getTravelOption() == TravelOption.VIA) {
			getState().getTravelRequest().setPositie(TravelRequest.LocatiePositie.via);
			getState().setLocationInput(LocatieInput.VIA);
			final Intent intentAutoCompleteActivity = new Intent(getContext(), AutoSuggestActivity.class);
			((Activity) getContext()).startActivityForResult(intentAutoCompleteActivity, LOCATION_REQUEST_CODE);
		} else {
			onEvent(new OpenExtraTravelOptionsEvent());
		}
	}

	/**
	 * Also marks via as the position, then passes the current request to the options activity
	 * under the REISVRAAG key.
	 */
	public void onEvent(OpenExtraTravelOptionsEvent event) {
		getState().getTravelRequest().setPositie(TravelRequest.LocatiePositie.via);
		getState().setLocationInput(LocatieInput.VIA);
		Intent opties = new Intent(getContext(), ReisAdviesOptiesActivity.class);
		opties.putExtra("REISVRAAG", getState().getTravelRequest());
		getContext().startActivity(opties);
	}

	private MainTabNavigator getMainTabNavigator() {
		return ((TravelPlannerActivityCallback) getContext()).getTabNavigator();
	}

	private View getToolbarBg() {
		return ((TravelPlannerActivityCallback) getContext()).getToolbarBg();
	}

	private List<View> getToolbarContent() {
		return ((TravelPlannerActivityCallback) getContext()).getToolbarContent();
	}

	/**
	 * Package-private. The state lives in the activity and is read again on each call.
	 */
	TravelPlannerActivity.ReisPlannerState getState() {
		return ((TravelPlannerActivityCallback) getContext()).getState();
	}

	/**
	 * Posts the changed request as a sticky event, so subscribers that register later still
	 * receive it. It then redraws the form and the favorite locations.
	 */
	@Override
	public void onTravelOptionsChanged() {
		EventBus.getDefault().postSticky(new ReisOptiesChangedEvent(getState().getTravelRequest()));
		holder.travelPlannerPlanView.update(getState().getTravelRequest());
		cardsView.updateFavoriteLocations();
	}

	/**
	 * The sticky event is removed first, so the refresh does not repeat when this view registers
	 * again on the next resume.
	 */
	public void onEvent(CardsRefreshRequiredEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
		cardsView.refresh();
	}

	/**
	 * postDelayed runs the scroll on the UI thread 150 ms later instead of during event delivery.
	 */
	public void onEvent(FirstTimeStopSelectedEvent event) {
		// scroll down after a short delay
		postDelayed(this::scrollToBottom, 150);
	}

	/**
	 * Only consumes the sticky event posted when the selection animation ends, so it is not
	 * delivered again on the next registration.
	 */
	public void onEvent(PasSelectedEvent event) {
		EventBus.getDefault().removeStickyEvent(event);
	}

	/**
	 * Opens the trip advice screen for a saved trip, using a one-element trip list, that trip as
	 * the selection and index 0. No shared elements are passed.
	 */
	public void onEvent(OpgeslagenReisSelectedEvent event) {
		Intent intent = new Intent(getContext(), ReisAdviesActivity.class);

		intent.putExtra("intent:reisAdviesState", new ReisAdviesActivity.ReisAdviesActivityState(
				event.getTravelRequest(),
				Arrays.asList(event.getTrip()),
				event.getTrip(),
				0));
		ContextCompat.startActivity(getContext(), intent, ActivityTranstionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(((Activity) getContext()), null).toBundle());
	}

	@Override
	public void onDestroy() {
		// Unsubscribes everything added to the shared container; after clear the container can
		// still be used.
		subscriptions.clear();
	}

	/**
	 * tear down events
	 */
	@Override
	public void onPause() {
		// Paired with the registration in onResume. After this call, events posted while the view
		// is paused are not received until the next resume.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * register events and update the cards
	 */
	@Override
	public void onResume(boolean cardsOnly) {
		// The check avoids a second registration, which EventBus rejects with an exception, when
		// resume runs twice without a pause between.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().registerSticky(this);
		}
		PlannerTransitions.restoreViews(holder, getToolbarContent());

		if (cardsOnly) {
			// Posted, so the scroll to the top runs after the messages already queued on the view.
			post(this::scrollToTop);
		}

		cardsView.updateFavoriteLocations();
		cardsView.updateHistory();
		cardsView.updateTickets();
		cardsView.updateHighlightedFeatures();

		// A change from a known card to null, or to a different number, refreshes the cards.
		// Example: A then B refreshes, A then null refreshes, null then A does not, and A then A
		// does not.
		String number = OvChipCardsPreferences.INSTANCE.getSelectedOrFavoriteCardNumber();
		boolean emptyCardChange = number == null && lastCardNumber != null;
		boolean cardNumberChange = lastCardNumber != null && !lastCardNumber.equals(number);
		if (emptyCardChange || cardNumberChange) {
			cardsView.refresh();
		}

		lastCardNumber = number;
	}

	@Override
	public void onRegisterJourney() {
		// Read into a local variable, so the null check and the call use the same callback.
		Function0<Unit> onRegisterJourney = this.setOnRegisterJourney;
		if (onRegisterJourney != null) {
			onRegisterJourney.invoke();
		}
	}

	@Override
	public boolean onBackPressed() {
		// nothing to do
		return false;
	}

	@Override
	public void updateLocation(AutoCompleteLocation autoCompleteLocation) {
		// A location is only written if it converts, and it is stored at the state's current
		// position. A location that is not a station also switches the travel method to ov9292.
		// The form is redrawn in either case.
		Optional<Locatie> locatie = ReisVraagLocatieFactory.toLocatie(autoCompleteLocation);

		if (locatie.isPresent()) {
			getState().getTravelRequest().setPositie(getState().getPosition());
			getState().getTravelRequest().setLocatie(locatie.get());
			if (!(locatie.get() instanceof Station)) {
				getState().getTravelRequest().setReisMethode(ReisMethode.ov9292);
			}
		}

		holder.travelPlannerPlanView.update(getState().getTravelRequest());
	}

	@Override
	public void updateTransactionsCard() {
		cardsView.updateTransactions();
	}
}
