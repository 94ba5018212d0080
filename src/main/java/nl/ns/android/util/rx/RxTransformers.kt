/*
 * Holds transformers applied with compose(); each call creates a new transformer typed to its
 * stream.
 */
package nl.ns.android.util.rx

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object RxTransformers {

    /**
     * Work runs on the io scheduler and results arrive on the main thread.
     */
    @JvmStatic
    fun <T> applyIoSchedulers(): Observable.Transformer<T, T> =
        Observable.Transformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
