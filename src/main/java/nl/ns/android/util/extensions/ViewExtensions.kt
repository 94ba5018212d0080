package nl.ns.android.util.extensions

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

const val THROTTLE_DURATION_VIEW_ONCLICKS_IN_MILLISECONDS = 500L

/**
 * Limits clicks on this view to one per THROTTLE_DURATION_VIEW_ONCLICKS_IN_MILLISECONDS milliseconds, so that
 * repeated taps only trigger [block] once.
 */
fun View.onThrottledClick(block: () -> Unit): Disposable =
    clicks()
        .throttleFirst(THROTTLE_DURATION_VIEW_ONCLICKS_IN_MILLISECONDS, TimeUnit.MILLISECONDS, Schedulers.computation())
        .subscribe { block.invoke() }
