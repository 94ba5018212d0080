/*
 * DSL scope whose drawable() calls record entries under State.SELECTED in the shared list.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid

import android.content.Context
import androidx.annotation.Dimension

class SelectedState(context: Context, @Dimension(unit = Dimension.DP) defaultRadius: Float, states: MutableList<StateWithDrawable>): DLState(defaultRadius, context, State.SELECTED, states)
