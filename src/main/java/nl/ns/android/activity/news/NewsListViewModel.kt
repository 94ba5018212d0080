/*
 * Fetches the news list over HTTP through RxNewsRequest and publishes the outcome as a State
 * through LiveData. loadNews first publishes Loading, collects every emitted item into one list,
 * then publishes Success or Error. Each subscription is held in compositeDisposable until the view
 * model is cleared.
 */
package nl.ns.android.activity.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.activity.news.NewsListViewModel.State.Error
import nl.ns.android.activity.news.NewsListViewModel.State.Loading
import nl.ns.android.activity.news.NewsListViewModel.State.Success
import nl.ns.android.configuration.Configuration
import nl.ns.android.domein.nieuws.News
import nl.ns.android.request.RxNewsRequest
import nl.ns.component.common.legacy.rxjava.Rx2Transformers
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import okhttp3.OkHttpClient
import timber.log.Timber

class NewsListViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val httpClient: OkHttpClient
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Starting at Loading means observers receive Loading as soon as they subscribe.
     */
    private var _state: State = Loading
    val state = MutableLiveData(_state)

    /**
     * Both the private field and the LiveData are updated together, so they always hold the same
     * state.
     */
    private fun set_state(newValue: State) {
        _state = newValue
        state.value = newValue
    }

    fun loadNews() {
        set_state(Loading)
        // toList waits for the whole stream, so an empty response becomes Success with an empty
        // list.
        RxNewsRequest(Configuration.getServiceApi(), httpClient)
            .retrieveNewsList()
            .compose(Rx2Transformers.applyIoSchedulers())
            .toList()
            .subscribe(
                { news -> set_state(Success(news)) },
                { error ->
                    Timber.w(error)
                    // Error carries no details, and the cause only goes to the log.
                    set_state(Error)
                }
            )
            .also { compositeDisposable.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Any request still in flight is disposed, so it cannot publish a state after the view
        // model is destroyed.
        compositeDisposable.clear()
    }

    fun trackScreen() = analyticsTracker.trackScreen(Avo.ScreenName.NEWS_LIST)

    sealed class State {
        class Success(val news: List<News>) : State()
        object Error : State()
        object Loading : State()
    }
}
