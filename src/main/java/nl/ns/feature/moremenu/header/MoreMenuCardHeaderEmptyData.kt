/*
 * Defines two fixed empty states for the card header, each bundling string resources with a button
 * style. Because the class is sealed, these two objects are its only variants.
 */
package nl.ns.feature.moremenu.header

import androidx.annotation.DrawableRes
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButtonType

/**
 * What the card header shows when there is no card to show: a title, a message and one button.
 */
internal sealed class MoreMenuCardHeaderEmptyData(
    val title: ResString,
    val message: ResString,
    val buttonTitle: ResString,
    val buttonType: NesButtonType,
    @DrawableRes val buttonIconRes: Int? = null,
) {
    /**
     * Shown to users who are not logged in: a primary button with no icon, since buttonIconRes
     * keeps its null default.
     */
    data object LoggedOut : MoreMenuCardHeaderEmptyData(
        title = ResString.ResId(R.string.more_menu_card_header_login_title),
        message = ResString.ResId(R.string.more_menu_card_header_login_message),
        buttonTitle = ResString.ResId(R.string.more_menu_card_header_login_button),
        buttonType = NesButtonType.Primary,
    )

    /**
     * Shown to users who are logged in but have no cards: a secondary button with a plus icon.
     */
    data object NoCards : MoreMenuCardHeaderEmptyData(
        title = ResString.ResId(R.string.more_menu_card_header_empty_title),
        message = ResString.ResId(R.string.more_menu_card_header_empty_message),
        buttonTitle = ResString.ResId(R.string.more_menu_card_header_add_card),
        buttonType = NesButtonType.Secondary,
        buttonIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_plus,
    )
}
