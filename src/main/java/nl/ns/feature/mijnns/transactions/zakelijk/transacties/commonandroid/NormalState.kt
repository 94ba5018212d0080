/*
 * DSL scope whose drawable() calls record the fallback entry under State.NORMAL.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.content.Context

class NormalState(context: Context, defaultRadius: Float, states: MutableList<StateWithDrawable>): DLState(defaultRadius, context, State.NORMAL, states)
