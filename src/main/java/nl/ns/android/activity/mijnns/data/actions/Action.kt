package nl.ns.android.activity.mijnns.data.actions

import android.content.Context
import android.view.View

import java.io.Serializable

/**
 * Serializable because actions travel with transaction items, so implementations must hold only
 * serializable state.
 */
interface Action : Serializable {
    /**
     * Creates the view that is displayed in the transaction item.
     *
     * @param context context to create the view with.
     */
    fun createView(context: Context): View

    /**
     * Performs this action.
     *
     * @param context context for starting activities.
     */
    fun perform(context: Context)
}
