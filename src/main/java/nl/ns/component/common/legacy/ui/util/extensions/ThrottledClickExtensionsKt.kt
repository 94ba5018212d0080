/*
 * Runs the block for the first click and drops further clicks within the next 500 ms; disposing
 * the returned Disposable removes the click listener.
 */
@file:JvmName("ThrottledClickExtensionsKt")

package nl.ns.component.common.legacy.ui.util.extensions

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.computation
import java.util.concurrent.TimeUnit.MILLISECONDS

const val THROTTLE_DURATION_VIEW_ONCLICKS_IN_MILLISECONDS = 500L

/**
 * Extension that throttles the view's onClick callback
 */
fun View.onThrottledClick(block: () -> Unit): Disposable = clicks().throttleFirst(THROTTLE_DURATION_VIEW_ONCLICKS_IN_MILLISECONDS, MILLISECONDS, computation()).subscribe { block() }
