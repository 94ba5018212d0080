/*
 * Formats a travel document as its localized name. When the document carries a travel class, a
 * comma and a localized class label follow the name.
 */
package nl.ns.android.mobiletickets.viewtickets.details

import android.content.Context
import kotlin.jvm.optionals.getOrNull
import nl.ns.android.mobiletickets.domain.VervoersBewijs
import nl.ns.component.common.util.formatting.Formatter
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.R
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass

/**
 * Names a travel document by its product, followed by its class when it has one, e.g.
 * "Dagretour, 2nd class".
 */
class TicketTypeFormatter(
    private val context: Context,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : Formatter<VervoersBewijs> {

    override fun format(vervoersBewijs: VervoersBewijs): String {
        val name = vervoersBewijs.getDisplayName(context, getConfiguredLanguage())
        // An empty travel class returns the name alone, e.g. just "Dagretour".
        val travelClass = vervoersBewijs.travelClass.getOrNull() ?: return name
        // Only SECOND_CLASS gets the second-class label; every other class value falls through to
        // the first-class one.
        val className = if (travelClass == TravelClass.SECOND_CLASS) {
            context.getString(R.string.global_second_class)
        } else {
            context.getString(R.string.global_first_class)
        }
        return "$name, $className"
    }
}
