/*
 * Formats a minute count as a plus sign followed by the plural minutes resource.
 */
package nl.ns.android.activity.reisplanner

import android.content.Context
import nl.ns.component.common.util.formatting.Formatter
import nl.ns.framework.localization.content.legacy.R

class OverstapTijdFormatter(private val context: Context) : Formatter<Int> {
    /**
     * The count picks the plural form and also fills the format argument, so 1 and 5 can get
     * different wording.
     */
    override fun format(overstapTijd: Int) =
        "+" + context.resources.getQuantityString(
            R.plurals.minutes,
            overstapTijd,
            overstapTijd
        )
}
