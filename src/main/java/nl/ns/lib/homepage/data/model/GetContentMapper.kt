/*
 * Turns the decoded homepage response into domain widgets in the same order, keeping only banners,
 * personal disruptions, and saved-trips items that carry a widget.
 */
package nl.ns.lib.homepage.data.model

import nl.ns.lib.homepage.domain.model.HomePageWidget
import nl.ns.lib.homepage.domain.model.HomepageBanner
import nl.ns.lib.homepage.domain.model.PersonalDisruptions
import nl.ns.lib.homepage.domain.model.SavedTripsWidget

fun GetContentResponse.toDomain(): List<HomePageWidget> {
    // mapNotNull removes every null result. For example, the items [banner, some other content
    // type, saved trips with a null widget] produce a single HomepageBanner.
    return contentItems.mapNotNull { contentItem ->
        when (contentItem) {
            is MarketingBanner -> HomepageBanner(
                contentItem.title,
                contentItem.imageUri,
                contentItem.callToAction.title,
                contentItem.callToAction.destination,
                contentItem.analytics.ucId,
                contentItem.analytics.ucVariant,
                contentItem.analytics.bcInteractionId
            )

            is PersonalDisruptionsResponse -> PersonalDisruptions(contentItem.content.information.toDomain())

            is SavedTripsWidgetResponse -> contentItem.widget?.let { SavedTripsWidget(it.toDomain()) }

            else -> null
        }
    }
}
