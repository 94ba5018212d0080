/*
 * Fades a view's alpha from one value to another with a started ObjectAnimator, used for the radio
 * indicators.
 */
@file:JvmName("DiscountItemKt")

package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount

import android.animation.ObjectAnimator
import android.view.View

internal fun View.animateAlpha(
    from: Float,
    to: Float,
) {
    ObjectAnimator.ofFloat(this, "alpha", from, to).start()
}
