/*
 * Builds the row shown for ForgottenCicoActionImpl: a full-width RelativeLayout, only as tall as
 * its content, with the inflated layout, horizontal padding and the list-item background.
 */
package nl.ns.feature.mijnns.transactions.transactions.actions

import android.content.Context
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.util.extensions.inflate
import nl.ns.feature.mijnns.transactions.R

@StabilityInferred(parameters = 0)
class ForgottenCicoView(context: Context) : RelativeLayout(context, null) {

    init {
        inflate(R.layout.action_transaction_forgotton_cico)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // 16dp in pixels, truncated to an Int; at density 2.0 this gives 32 pixels on the left and
        // right.
        val padding = applyDimension(16F).toInt()
        setPadding(padding, 0, padding, 0)
        background = ContextCompat.getDrawable(
            context,
            nl.ns.component.common.legacy.ui.R.drawable.nessie_list_item_background
        )
    }
}
