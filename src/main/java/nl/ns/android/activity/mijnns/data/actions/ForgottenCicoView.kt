/*
 * Builds the tappable row shown for ForgottenCicoAction. It inflates its layout into itself and
 * sets its own size, margins, elevation, padding and background in the constructor, so a caller
 * only needs to add it and set a click listener.
 */
package nl.ns.android.activity.mijnns.data.actions

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import nl.ns.android.commonandroid.utils.extentions.applyDimension
import nl.ns.android.util.extensions.inflate
import nl.ns.component.common.legacy.ui.util.extensions.dp
import nl.ns.spaghetti.R

class ForgottenCicoView(context: Context) : RelativeLayout(context, null) {

    init {
        inflate(R.layout.action_transaction_forgotton_cico)
        // The row takes the full width and a fixed 56.dp height. The margins, elevation and
        // padding below are converted with applyDimension.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 56.dp)
        layoutParams.topMargin = applyDimension(16f).toInt()
        layoutParams.bottomMargin = applyDimension(16f).toInt()
        elevation = applyDimension(3f)
        setLayoutParams(layoutParams)
        val paddingHorizontal = applyDimension(16f).toInt()
        val paddingVertical = applyDimension(8f).toInt()
        // The padding is 16 horizontally and 8 vertically, before conversion.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        background = ContextCompat.getDrawable(context, R.drawable.nessie_list_item_background)
    }

}
