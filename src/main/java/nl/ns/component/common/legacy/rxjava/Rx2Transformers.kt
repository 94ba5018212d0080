/*
 * Reusable RxJava 2 transformers applied with compose. Three of them move subscription to the io
 * scheduler and delivery to the main thread, for Observable, Single and Completable. One puts a
 * Single behind the shared memory cache.
 */
package nl.ns.component.common.legacy.rxjava

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nl.ns.component.common.legacy.rxjava.cache.RxMemoryCache

object Rx2Transformers {

    /**
     * Work runs on the io scheduler and results arrive on the main thread.
     */
    @JvmStatic
    fun <T> applyIoSchedulers(): ObservableTransformer<T, T> =
        ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    @JvmStatic
    fun <T> applyIoSchedulersSingle(): SingleTransformer<T, T> =
        SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    @JvmStatic
    fun applyIoSchedulersCompletable(): CompletableTransformer =
        CompletableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    /**
     * Answers from [cache] while the value stored under [key] is younger than [maxAgeMillis];
     * otherwise subscribes upstream and stores its value.
     */
    @JvmStatic
    fun <T : Any> cacheSingle(cache: RxMemoryCache, key: String, maxAgeMillis: Long): SingleTransformer<T, T> =
        SingleTransformer { upstream ->
            Single.defer {
                // Inside defer, so the cache is checked at every subscription rather than once
                // when the transformer is applied.
                val cached = cache.get<T>(key)
                // On a miss the upstream value is stored on success. With maxAgeMillis 60000,
                // later subscriptions get it from memory for a minute. An error stores nothing, so
                // the next subscription goes upstream again.
                if (cached != null) Single.just(cached) else upstream.doOnSuccess { cache.put(key, it, maxAgeMillis) }
            }
        }
}
