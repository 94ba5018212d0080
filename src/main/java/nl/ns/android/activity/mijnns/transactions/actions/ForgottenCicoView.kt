/*
 * A full-width row that inflates the action_transaction_forgotton_cico layout into itself and adds
 * side padding and the list item background.
 */
package nl.ns.android.activity.mijnns.transactions.actions

import android.content.Context
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.mijnns.util.applyDimension
import nl.ns.component.common.legacy.ui.util.extensions.inflate
import nl.ns.spaghetti.R

class ForgottenCicoView(context: Context) : RelativeLayout(context, null) {
    init {
        inflate(R.layout.action_transaction_forgotton_cico)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // This converts 16 dp to pixels for this screen and truncates the result, so at density
        // 2.0 it gives 32 px, on the left and right only.
        val padding = applyDimension(16f).toInt()
        setPadding(padding, 0, padding, 0)
        background = ContextCompat.getDrawable(context, nl.ns.component.common.legacy.ui.R.drawable.nessie_list_item_background)
    }
}
