/*
 * Describes a serializable action that can run against a Context and build its own view.
 */
package nl.ns.feature.mijnns.transactions.data.actions

import android.content.Context
import android.view.View

import java.io.Serializable

interface Action : Serializable {
    fun perform(context: Context)
    fun createView(context: Context): View
}
