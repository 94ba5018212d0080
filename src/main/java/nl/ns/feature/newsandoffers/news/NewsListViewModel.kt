/*
 * Loads the news list off the main thread and publishes its progress as Loading, Success or Error
 * through one LiveData. loadNews runs an RxNewsRequest on the IO scheduler, collects every item
 * into one list and passes the outcome to setState, which keeps the field and the LiveData in
 * step. onCleared disposes any request still running.
 */
package nl.ns.feature.newsandoffers.news

import nl.ns.android.domein.nieuws.News
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import nl.ns.feature.newsandoffers.request.RxNewsRequest
import nl.ns.feature.newsandoffers.service.ServiceApi
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import okhttp3.OkHttpClient
import timber.log.Timber

class NewsListViewModel(
  private val serviceApi: ServiceApi,
  private val analyticsTracker: AnalyticsTracker,
  private val httpClient: OkHttpClient,
) : ViewModel() {
  private val disposables = CompositeDisposable()
  private var state: State = State.Loading
  private val stateLiveData = MutableLiveData(state)

  sealed class State {
    class Success(val news: List<News>) : State()

    object Error : State()

    object Loading : State()
  }

  private fun setState(state: State) {
    this.state = state
    // LiveData.setValue must run on the main thread, which the observeOn in applyIoSchedulers
    // provides for both callbacks.
    stateLiveData.value = state
  }

  fun getState(): MutableLiveData<State> {
    return stateLiveData
  }

  fun loadNews() {
    setState(State.Loading)
    val onNewsReceived: (List<News>) -> Unit = { setState(State.Success(it)) }
    val onNewsError: (Throwable) -> Unit = {
      Timber.w(it)
      setState(State.Error)
    }
    disposables.add(
      RxNewsRequest(serviceApi, httpClient)
        .retrieveNewsList()
        .compose(Rx2Transformers.applyIoSchedulers())
        .toList()
        .subscribe(onNewsReceived, onNewsError),
    )
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  fun trackScreen() {
    analyticsTracker.trackScreen(Avo.ScreenName.NEWS_LIST)
  }
}
