/*
 * Wires the station screen's three pages into a view pager and drives them from one stream of
 * stations. Each station pushed into stationPublishSubject updates the selector text and starts
 * fresh requests for departures or arrivals, for places, and for station messages. Their
 * subscriptions go into compositeDisposable, which is cleared when the next station arrives. init
 * must run before the other methods, because it creates the services, views and subscriptions they
 * use. selectVertrekAankomstTijden switches the list between departures and arrivals for
 * selectedStation, a package-visible field that this class reads but never assigns.
 */
package nl.ns.android.activity.vertrektijden.v5;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import kotlin.Lazy;

import nl.ns.android.activity.reisplanner.commonv5.views.LocationInputView;
import nl.ns.android.activity.reisplanner.formatting.LocationFormatter;
import nl.ns.android.activity.vertrektijden.v5.home.StationHomeView;
import nl.ns.android.activity.vertrektijden.v5.list.VertrekAankomstTijdenView;
import nl.ns.android.activity.vertrektijden.v5.station.StationVoorzieningenView;
import nl.ns.android.commonandroid.AnalyticsViewPager;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.service.backendapis.reisinfo.ReisInfoApiService;
import nl.ns.android.service.backendapis.reisinfo.VerstoringenService;
import nl.ns.android.service.backendapis.reisinfo.domain.arrivals.Arrivals;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.android.util.Density;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.localization.GetConfiguredLanguage;
import nl.ns.lib.data_common.api.Representation;
import nl.ns.lib.departures.domain.train.Departures;
import nl.ns.lib.places.data.api.PlacesApiService;
import nl.ns.lib.places.data.model.Type;
import nl.ns.lib.places.data.model.details.Places;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public final class VertrekTijdenPhoneMediatorHolder {

	StationHomeView stationHomeView;
	VertrekAankomstTijdenView vertrekAankomstTijdenView;
	StationVoorzieningenView stationDetailView;
	AnalyticsViewPager viewPager;
	CustomTabLayout tabLayout;
	LocationInputView stationSelector;
	private LocationFormatter locationFormatter;
	/**
	 * A BehaviorSubject hands its latest station to each new subscriber, so both the home view and
	 * this holder see the current station even if they subscribe after it was pushed.
	 */
	Subject<Station> stationPublishSubject = BehaviorSubject.create();
	private Disposable stationDisposable;
	private Disposable mapStationDisposable;
	private Disposable departuresDisposable;
	private Disposable arrivalsDisposable;
	private ReisInfoApiService reisInfoApiService;
	@Nullable
	Station selectedStation;
	private Observable<Departures> departures;
	private Observable<Arrivals> arrivals;
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * Koin resolves the service only on the first getValue call.
	 */
	private Lazy<VerstoringenService> verstoringenService = KoinJavaComponent.inject(VerstoringenService.class);
	private PlacesApiService placesApiService;
	/**
	 * True selects departures and false selects arrivals. It decides which list is requested when
	 * a new station arrives.
	 */
	private boolean vertrekTijden = true;

	/**
	 * The language is looked up from Koin on every call, so each request uses the language
	 * configured at that moment.
	 */
	private String getLanguageCode() {
		return ((GetConfiguredLanguage) KoinJavaComponent.get(GetConfiguredLanguage.class)).invoke().getCode();
	}

	void init(final Context context, SuperAndroidQuery saq, final VertrekTijdenMediator vertrekTijdenMediator) {
		Configuration configuration = Configuration.INSTANCE;
		placesApiService = configuration.getPlacesApiService();
		reisInfoApiService = configuration.getReisInfoApiService();

		viewPager = saq.id(R.id.stationsViewPager).getView(AnalyticsViewPager.class);
		stationHomeView = new StationHomeView(context);
		vertrekAankomstTijdenView = new VertrekAankomstTijdenView(context);
		stationDetailView = new StationVoorzieningenView(context);
		StationsViewPagerAdapter pagerAdapter = new StationsViewPagerAdapter(stationHomeView, vertrekAankomstTijdenView, stationDetailView);
		tabLayout = saq.id(R.id.tabLayout).getView(CustomTabLayout.class);
		viewPager.setAdapter(pagerAdapter);
		locationFormatter = new LocationFormatter(context);
		stationSelector = saq.id(R.id.stationSelector).getView(LocationInputView.class);
		stationSelector.setIcon(R.drawable.icon_search_field);
		// The home view gets a hide()-wrapped stream, so it can read stations but cannot push
		// them. Its disposable is kept outside compositeDisposable, so clearing per station does
		// not cut it off.
		mapStationDisposable = stationHomeView.setStation(stationPublishSubject.hide());
		// Errors go to Functions.EMPTY_CONSUMER, so they are swallowed instead of crashing. After
		// an error, this subscription receives no further stations.
		stationDisposable = stationPublishSubject.subscribe(new Consumer<Station>() {
			@Override
			public void accept(final Station station) {
				// Disposes the previous station's requests before starting new ones. clear, unlike
				// dispose, leaves the container usable for the additions below.
				compositeDisposable.clear();

				stationSelector.setLocationText(locationFormatter.format(station));
				// With replay(1).autoConnect(), the request runs at the first subscribe, and later
				// subscribers get the cached result without a second call.
				departures = reisInfoApiService.getDepartureTimes(String.valueOf(station.getUicCode()), getLanguageCode())
						.map(Representation::getPayload).toObservable().replay(1).autoConnect();

				// Both streams are built for every station, but only the one subscribed below
				// makes a request, because autoConnect waits for a subscriber.
				arrivals = reisInfoApiService.getArrivalTimes(String.valueOf(station.getUicCode()), getLanguageCode())
						.map(nl.ns.lib.authentication.data.network.response.auth.Representation::getPayload).toObservable().replay(1).autoConnect();

				// Collects the disposables returned by the mediator
				for (Disposable disposable : vertrekTijdenMediator.setPlaces(
						placesApiService.getPlaces(Arrays.asList(Type.STATION_FACILITY.getCode(), Type.GREENWHEELS.getCode()), station.getCode(), "",
								Density.getDensity().getCode(), "android", null)
								.doOnSuccess(places -> places.filterIncompletePlaces())
								.toObservable().replay(1).autoConnect())) {
					compositeDisposable.add(disposable);
				}

				if (vertrekTijden) {
					Disposable departuresSub = vertrekAankomstTijdenView.setDepartures(departures);
					// The reference is also kept on its own, so selectVertrekAankomstTijden can
					// dispose just this subscription before it requests again.
					departuresDisposable = departuresSub;
					compositeDisposable.add(departuresSub);
				} else {
					Disposable subscribeArrivalsSub = vertrekAankomstTijdenView.setArrivals(arrivals);
					arrivalsDisposable = subscribeArrivalsSub;
					compositeDisposable.add(subscribeArrivalsSub);
				}

				Observable<List<VerstoringContainer>> stationsBerichten =
						verstoringenService.getValue().retrieveStationsBerichten(String.valueOf(station.getCode())).share().replay().autoConnect();
				compositeDisposable.add(vertrekAankomstTijdenView.setStationsBerichten(stationsBerichten));
			}
		}, Functions.EMPTY_CONSUMER);
	}

	/**
	 * The mode is stored even when no station is set, so the next station loads the chosen list. A
	 * missing station is only logged, with a NullPointerException as the attached throwable, and
	 * nothing is thrown. For example, passing false disposes any arrivals subscription and fetches
	 * arrivals again, while the departures subscription stays active in compositeDisposable.
	 */
	public void selectVertrekAankomstTijden(boolean selectedFirstTab) {
		vertrekTijden = selectedFirstTab;
		Station station = selectedStation;
		if (station == null) {
			Timber.w(new NullPointerException("selectedStation cannot be null"));
		} else {
			if (selectedFirstTab) {
				Disposable disposable = departuresDisposable;
				if (disposable != null) {
					disposable.dispose();
				}
				departures = reisInfoApiService.getDepartureTimes(String.valueOf(station.getUicCode()), getLanguageCode())
						.map(Representation::getPayload).toObservable().replay(1).autoConnect();

				Disposable subscribeDeparturesSub = vertrekAankomstTijdenView.setDepartures(departures);
				departuresDisposable = subscribeDeparturesSub;
				compositeDisposable.add(subscribeDeparturesSub);
			} else {
				Disposable disposable = arrivalsDisposable;
				if (disposable != null) {
					disposable.dispose();
				}
				arrivals = reisInfoApiService.getArrivalTimes(String.valueOf(station.getUicCode()), getLanguageCode())
						.map(nl.ns.lib.authentication.data.network.response.auth.Representation::getPayload).toObservable().replay(1).autoConnect();

				Disposable subscribeArrivalsSub = vertrekAankomstTijdenView.setArrivals(arrivals);
				arrivalsDisposable = subscribeArrivalsSub;
				compositeDisposable.add(subscribeArrivalsSub);
			}
		}
	}

	/**
	 * Stops only the per-station requests. The station subscriptions stay alive, so a later
	 * station still triggers new requests.
	 */
	public void unsubscribeAllSubscriptions() {
		compositeDisposable.clear();
	}

	/**
	 * Does not touch compositeDisposable. After this call, stations pushed into the subject no
	 * longer reach this holder's consumer.
	 */
	public void unsubscribeStationSubscription() {
		Disposable disposable = stationDisposable;
		if (disposable != null) {
			disposable.dispose();
		}
		Disposable disposable2 = mapStationDisposable;
		if (disposable2 != null) {
			disposable2.dispose();
		}
	}
}
