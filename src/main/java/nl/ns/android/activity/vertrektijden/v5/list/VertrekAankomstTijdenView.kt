/*
 * Shows a pull-to-refresh list of arrival or departure times, plus station messages, and hands all
 * rendering to a VertrekTijdenPresenter built over the list and the refresh layout. Callers pass
 * Rx observables to setArrivals, setDepartures or setStationsBerichten. Each one moves results to
 * the main thread and renders them, or logs a failure and shows an empty or error state. Each
 * returns a Disposable that the caller must dispose. A swipe turns the spinner on and is forwarded
 * to the listener given to setOnRefreshListener.
 */
package nl.ns.android.activity.vertrektijden.v5.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import nl.ns.android.activity.vertrektijden.v5.VertrekTijdenPresenter
import nl.ns.commonandroid.util.ScreenDensityUtil
import nl.ns.android.service.backendapis.reisinfo.domain.arrivals.Arrivals
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import nl.ns.android.util.recyclerview.BottomDividerItemDecoration
import nl.ns.lib.departures.domain.train.Departures
import nl.ns.spaghetti.databinding.VertrekAankomsttijdenViewBinding
import timber.log.Timber

class VertrekAankomstTijdenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflating with this as the root attaches the layout to this view, so the binding must exist
     * before init reads its children.
     */
    private val binding =
        VertrekAankomsttijdenViewBinding.inflate(LayoutInflater.from(context), this)

    private val presenter: VertrekTijdenPresenter
    private var onDepartureItemClickListener: OnDepartureItemClickListener? = null
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    init {
        binding.departureList.layoutManager = LinearLayoutManager(context)
        // Dividers are inset 22 dp on the left (16 plus 6) and 16 dp on the right, converted to
        // pixels for the current screen density.
        binding.departureList.addItemDecoration(BottomDividerItemDecoration(context)
                                                    .apply {
                                                        setExtraPaddingLeft(
                                                            ScreenDensityUtil.convertToPixels(
                                                                16F + 6F,
                                                                context
                                                            )
                                                        )
                                                        setExtraPaddingRight(
                                                            ScreenDensityUtil.convertToPixels(
                                                                16F,
                                                                context
                                                            )
                                                        )
                                                    })
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // The click lambda reads the field on every click instead of capturing a listener now, so
        // a listener set or cleared after construction still takes effect.
        presenter = VertrekTijdenPresenter(
            binding.departureList,
            binding.swipeRefreshLayout,
            { onDepartureItemClickListener?.invoke(it) }
        )
    }

    /**
     * Shows the spinner before delegating; with no listener set, the swipe triggers nothing beyond
     * the spinner.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        onRefreshListener?.onRefresh()
    }

    /**
     * Starts the spinner, then renders arrivalTimes with false as the flag; a failing stream is
     * logged and rendered as the empty state with the same flag.
     */
    fun setArrivals(arrivals: Observable<Arrivals>): Disposable {
        binding.swipeRefreshLayout.isRefreshing = true
        return arrivals.map { it.arrivalTimes }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ arrivalTimes -> presenter.renderTijden(arrivalTimes, false) }, {
                Timber.w(it)
                presenter.renderEmptyState(false)
            })
    }

    /**
     * Same flow as setArrivals, but it passes true where setArrivals passes false.
     */
    fun setDepartures(departures: Observable<Departures>): Disposable {
        binding.swipeRefreshLayout.isRefreshing = true
        return departures.map { it.departureTimes }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ departureTimes -> presenter.renderTijden(departureTimes, true) }, {
                Timber.w(it)
                presenter.renderEmptyState(true)
            })
    }

    fun setRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Leaves the spinner untouched; errors are logged and passed on to
     * presenter.stationsBerichtenError.
     */
    fun setStationsBerichten(verstoringenObservable: Observable<List<VerstoringContainer>>): Disposable {
        return verstoringenObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ verstoringen -> presenter.renderStationsBerichten(verstoringen) }, {
                Timber.w(it)
                presenter.stationsBerichtenError(it)
            })
    }

    fun setOnDepartureTimeClickListener(listener: OnDepartureItemClickListener?) {
        this.onDepartureItemClickListener = listener
    }

    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        this.onRefreshListener = listener
    }
}
