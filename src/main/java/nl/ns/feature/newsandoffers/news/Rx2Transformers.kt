/*
 * Supplies a reusable transformer that runs a stream's work on the IO scheduler and delivers its
 * results on the Android main thread.
 */
package nl.ns.feature.newsandoffers.news

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

object Rx2Transformers {
  @JvmStatic
  fun <T> applyIoSchedulers(): ObservableTransformer<T, T> =
    ObservableTransformer { applySchedulers(it) }

  /**
   * subscribeOn moves the upstream work, and observeOn moves the downstream callbacks.
   */
  private fun <T> applySchedulers(upstream: Observable<T>): ObservableSource<T> =
    upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
