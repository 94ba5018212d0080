/*
 * DSL scope whose drawable() calls record entries under State.DISABLED in the shared list.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.content.Context
import androidx.annotation.Dimension

class DisabledState(context: Context, @Dimension(unit = Dimension.DP) defaultRadius: Float, states: MutableList<StateWithDrawable>): DLState(defaultRadius, context, State.DISABLED, states)
