/*
 * Shows today's saved journeys in a card, each paired with a fresh trip taken from a one-minute
 * disk cache or else from the travel-info API. update() hides the card, empties the row list and
 * notifies the adapter. It then streams today's saved journeys and fetches each trip, cache first
 * and network second, storing network results back into the cache. It attaches each trip to its
 * journey and, on the main thread, appends the journey to the list the adapter was built with,
 * making the card visible on the first arrival. Errors are only logged.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.opgeslagenreizen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.opgeslagenreizen.OpgeslagenReizenRecyclerAdapter;
import nl.ns.android.activity.reisplanner.commonv5.cards.common.AbstractCard;
import nl.ns.android.activity.reisplanner.commonv5.cards.dynamic.WidgetType;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.OpgeslagenReizenService;
import nl.ns.android.service.OpgeslagenReizenServiceImpl;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripRequest;
import nl.ns.android.util.CacheDisk;
import nl.ns.android.util.CacheElement;
import nl.ns.android.util.Constants;
import nl.ns.android.util.DateTimeUtil;
import nl.ns.android.util.DateUtil;
import nl.ns.android.util.datetime.DurationInSeconds;
import nl.ns.android.util.recyclerview.VerticalSpaceItemDecorator;
import nl.ns.commonandroid.util.ScreenDensityUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class OpgeslagenReizenCard extends AbstractCard {

	private static final String TAG = OpgeslagenReizenCard.class.getSimpleName();
	/**
	 * Rows for the adapter; emptied at the start of each update and appended to on the main thread
	 * as trips arrive.
	 */
	private final List<MijnReis> mijnReizen = new ArrayList<>();
	/**
	 * Entries are keyed by MijnReis.getCacheKey(); getFromCache treats an expired entry as a miss.
	 */
	private final CacheDisk cache = new CacheDisk();

	private final RecyclerView opgeslageReizenRecyclerView;
	private final OpgeslagenReizenService opgeslagenReizenService;
	private final OpgeslagenReizenRecyclerAdapter adapter;

	public OpgeslagenReizenCard(@NonNull Context context, String uuid) {
		this(context, null, uuid);
	}

	public OpgeslagenReizenCard(@NonNull Context context, @Nullable AttributeSet attrs, String uuid) {
		super(context, attrs, uuid);
		inflate(context, R.layout.card_opgeslagen_reizen, this);

		setBackgroundColor(ContextCompat.getColor(context, R.color.ns_grijs_achtergrond));

		opgeslageReizenRecyclerView = findViewById(R.id.opgeslagenReizenRecyclerView);
		opgeslageReizenRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

		int spaceInDp = 8;
		// An 8 dp gap between rows, converted to pixels for this screen's density.
		opgeslageReizenRecyclerView.addItemDecoration(new VerticalSpaceItemDecorator(ScreenDensityUtil.convertToPixels(spaceInDp, context)));

		opgeslagenReizenService = new OpgeslagenReizenServiceImpl();
		// The adapter is constructed around mijnReizen, so each change to that list is followed by
		// notifyDataSetChanged.
		this.adapter = new OpgeslagenReizenRecyclerAdapter(mijnReizen, null, true);
		opgeslageReizenRecyclerView.setAdapter(adapter);
	}

	@Override
	protected void attachedToWindow() {

	}

	private void storeTrip(MijnReis mijnReis, Trip trip) {
		// A one-minute lifetime, so an update repeated within a minute reuses the trip instead of
		// calling the API.
		cache.put(new CacheElement(mijnReis.getCacheKey(), trip, DurationInSeconds.ONE_MINUTE));
	}

	private Observable fetchTrip(MijnReis mijnReis) {
		// switchIfEmpty subscribes to the network only when the cache emits nothing; the pair
		// carries the journey alongside its trip, because flatMap can deliver results out of
		// order.
		return getFromCache(mijnReis).switchIfEmpty(getFromNetwork(mijnReis)).map(trip -> Pair.create(mijnReis, trip));
	}

	private Observable<Trip> getFromCache(MijnReis mijnReis) {
		CacheElement cacheElement = cache.get(mijnReis.getCacheKey());
		if (cacheElement != null && ! cacheElement.isExpired()) {
			// The cast is needed because cache values are untyped.
			return Observable.just((Trip) cacheElement.getValue());
		}

		return Observable.empty();
	}

	@NonNull
	private Observable<Trip> getFromNetwork(final MijnReis mijnReis) {
		// The request is rebuilt from the stored trip's reconstruction context plus the planned
		// time at the first leg's origin, formatted with its offset.
		String plannedDateTime = DateTimeUtil.formatAndAppendOffset(mijnReis.getTrip().getFirstLeg().getOrigin().getPlannedDateTime());
		TripRequest tripRequest = TripRequest.build(mijnReis.getTrip().getCtxReconUrlEncoded(), plannedDateTime);

		return Configuration.getInstance()
				.getReisInfoApiService()
				.getTrip(tripRequest.createRequest())
				.doOnNext(trip -> storeTrip(mijnReis, trip));
	}

	private Observable<MijnReis> getMijnReizenVoorVandaag() {
		DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);
		// The service is queried when this method is called, on the calling thread; subscribeOn
		// moves only the emission and the same-calendar-day filter against now in the default
		// timezone onto the io scheduler.
		return Observable.from(opgeslagenReizenService.getGecorrigeerdeMijnReizen(now, true))
				.filter(reis -> DateUtil.dateToDateTime(reis.getTravelRequest().getDate()).isSameDayAs(now))
				.subscribeOn(Schedulers.io());
	}

	@Override
	protected void cleanUp() {

	}

	@Override
	public void update(CompositeSubscription subscriptions) {
		// The card stays hidden until the first journey is rendered, and stays hidden when no
		// journey falls on today.
		this.setVisibility(GONE);
		mijnReizen.clear();
		adapter.notifyDataSetChanged();
		// The subscription is added to the caller's composite, so the caller can cancel an update
		// that is still in progress.
		subscriptions.add(getMijnReizenVoorVandaag()
				.flatMap(mijnReis -> fetchTrip(mijnReis))
				.map(pair -> {
					MijnReis mijnReis = (MijnReis) ((Pair) pair).first;
					// The fetched trip replaces the journey's stored trip before rendering.
					mijnReis.trip = (Trip) ((Pair) pair).second;
					return mijnReis;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mijnReis -> renderMijnReis(mijnReis), e -> Log.e(TAG, e.getMessage(), e)));
	}

	/**
	 * Called on the main thread once per fetched trip. Rows are appended here; update() clears
	 * the list first, so each update shows every journey once.
	 */
	private void renderMijnReis(final MijnReis mijnReis) {
		this.setVisibility(VISIBLE);

		mijnReizen.add(mijnReis);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getContextMenuResourceId() {
		return R.menu.card_empty_context_menu;
	}

	@Override
	protected WidgetType getCardType() {
		return null;
	}

}
