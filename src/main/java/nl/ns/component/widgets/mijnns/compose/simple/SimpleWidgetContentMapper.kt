/*
 * Maps a widget type to the texts of its simple widget. Only the login promotion and the link-card
 * widget have content; isBusiness only changes the promotion's body text.
 */
package nl.ns.component.widgets.mijnns.compose.simple

import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.widgets.domain.WidgetType

/**
 * Picks the texts of the login promotion and the link-card widget. The login promotion has a
 * business and a consumer text; linking a card has only the secondary action.
 */
class SimpleWidgetContentMapper {

    /**
     * Any other widget type throws IllegalStateException via error, so callers must only pass
     * these two types.
     */
    fun map(widgetType: WidgetType, isBusiness: Boolean): SimpleWidgetContent = when (widgetType) {
        WidgetType.PROMOTE_LOGIN -> SimpleWidgetContent(
            title = ResString.ResId(R.string.promo_login_title),
            text = ResString.ResId(
                if (isBusiness) R.string.promo_login_text_business else R.string.promo_login_text_consumer,
            ),
            primaryButtonText = ResString.ResId(R.string.promo_login_button_1),
            secondaryButtonText = ResString.ResId(R.string.promo_login_button_2),
        )

        // The primary button text is null, so this widget has only the secondary button.
        WidgetType.LINK_CARD_TO_MIJNNS -> SimpleWidgetContent(
            title = ResString.ResId(R.string.couple_card_title),
            text = ResString.ResId(R.string.couple_card_text),
            primaryButtonText = null,
            secondaryButtonText = ResString.ResId(R.string.couple_card_button),
        )

        else -> error("No simple widget content for $widgetType")
    }
}
