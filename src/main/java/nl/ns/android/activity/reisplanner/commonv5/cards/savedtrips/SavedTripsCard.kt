package nl.ns.android.activity.reisplanner.commonv5.cards.savedtrips

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.rx2.rxMaybe
import nl.ns.android.activity.mytrips.savedtrips.OpgeslagenReizenRecyclerAdapter
import nl.ns.android.domein.MijnReis
import nl.ns.android.service.SavedTripsService
import nl.ns.android.util.extensions.layoutInflater
import nl.ns.android.util.recyclerview.VerticalSpaceItemDecorator
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.common.util.Constants
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.storage.cache.Cache
import nl.ns.lib.mivatec.domain.usecase.FetchTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.spaghetti.databinding.CardOpgeslagenReizenBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SavedTripsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    correlationId: String? = null
) : AbstractCard(context, attrs, correlationId), KoinComponent {

    override val cardType: WidgetType? = null

    override val contextMenuResourceId: Int = nl.ns.spaghetti.R.menu.card_empty_context_menu

    private val binding = CardOpgeslagenReizenBinding.inflate(layoutInflater, this)

    private val savedTripsService: SavedTripsService by inject()

    private val fetchTrip: FetchTrip by inject()

    private val itineraries = mutableListOf<MijnReis>()

    private val itineraryAdapter = OpgeslagenReizenRecyclerAdapter(itineraries, null, true)

    private val cache: Cache by inject()

    init {
        setBackgroundColor(ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_grijs_achtergrond))
        binding.savedTripsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(VerticalSpaceItemDecorator(8.getDp()))
            adapter = itineraryAdapter
        }
    }

    private fun getFromCache(itinerary: MijnReis): Maybe<Trip> =
        cache.get(itinerary.cacheKey)?.takeUnless { it.isExpired() }
            ?.let { Maybe.just(it.value as Trip) } ?: Maybe.empty()

    private fun getFromNetwork(itinerary: MijnReis): Maybe<Trip> {
        val date = itinerary.trip.firstLeg.origin.plannedDateTime?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME).orEmpty()
        return rxMaybe {
            when (val result = fetchTrip(itinerary.trip.ctxRecon, date)) {
                is FetchTripResult.Success -> result.trip
                FetchTripResult.Failure -> null
            }
        }
    }

    private fun getTodaysItineraries(): Observable<MijnReis> {
        val now = ZonedDateTime.now()
        return Observable.fromIterable(savedTripsService.getGecorrigeerdeMijnReizen(now, true))
            .filter {
                val itineraryDateTime = ZonedDateTime.ofInstant(it.travelRequest.dateOrNow.toInstant(), Constants.DEFAULT_ZONE_ID)
                itineraryDateTime.year == now.year && itineraryDateTime.dayOfYear == now.dayOfYear
            }
            .subscribeOn(Schedulers.io())
    }

    private fun renderItinerary(itinerary: MijnReis) {
        visibility = VISIBLE
        itineraries.add(itinerary)
        itineraryAdapter.notifyItemInserted(itineraries.size - 1)
    }

    override fun attachedToWindow() {}

    override fun update(compositeDisposable: CompositeDisposable) {
        visibility = GONE
        itineraries.clear()
        itineraryAdapter.notifyDataSetChanged()

        compositeDisposable.add(
            getTodaysItineraries()
                .flatMapMaybe { itinerary ->
                    // Use the cached trip while it is still valid, otherwise fetch it again
                    getFromCache(itinerary).switchIfEmpty(getFromNetwork(itinerary)).map { trip -> Pair.create(itinerary, trip) }
                }
                .map { it.apply { first.trip = second } }
                .map { it.first }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    renderItinerary(it)
                }, Timber::e)
        )
    }
}
