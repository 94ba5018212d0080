/*
 * Formats a ticket as its localized display name, followed by a comma and the localized
 * travel-class label when a class is present. Any class other than SECOND_CLASS is labelled first
 * class. With no class, only the name is returned.
 */
package nl.ns.component.tickets.format

import android.content.Context
import kotlin.jvm.optionals.getOrNull
import nl.ns.component.common.util.formatting.Formatter
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.content.R
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs

class TicketTypeFormatter(
    private val context: Context,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) : Formatter<VervoersBewijs> {

    override fun format(vervoersBewijs: VervoersBewijs): String = "${vervoersBewijs.getDisplayName(context, getConfiguredLanguage())}${vervoersBewijs.travelClass.getOrNull()?.let { ", ${if (it == TravelClass.SECOND_CLASS) context.getString(R.string.global_second_class) else context.getString(R.string.global_first_class)}" }.orEmpty()}"
}
