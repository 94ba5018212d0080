/*
 * A forgotten-CICO action that builds its own Android View from a Context.
 */
package nl.ns.feature.mijnns.transactions.data.actions

import android.content.Context
import android.view.View

interface ForgottenCicoAction {
    fun createView(context: Context): View
}
