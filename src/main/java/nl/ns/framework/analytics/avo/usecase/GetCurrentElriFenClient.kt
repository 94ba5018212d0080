/*
 * Tracks the most recently started activity by collecting ObserveCurrentActivityFlow in the given
 * application scope, and on invoke asks the factory for a client bound to that activity.
 */
package nl.ns.framework.analytics.avo.usecase

import android.app.Activity
import com.elrifen.ElriFenClient
import com.elrifen.ElriFenClientFactory
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GetCurrentElriFenClient(
    private val observeCurrentActivityFlow: ObserveCurrentActivityFlow,
    private val clientFactory: ElriFenClientFactory,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    applicationScope: CoroutineScope,
) {
    /**
     * Null until the first reference is collected; held weakly so the activity can still be
     * garbage collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    init {
        applicationScope.launch(dispatcher) {
            observeCurrentActivityFlow().collectLatest { activityRef = it }
        }
    }

    operator fun invoke(): ElriFenClient? {
        val activity = activityRef?.get()

        return if (activity != null) {
            clientFactory.getInstance(activity)
        } else {
            null
        }
    }
}
