/*
 * Defines two fixed bullet sections for the use-code screen, built from string resource ids rather
 * than literal text. Both share the header, the first item, and the off-peak and 4 am emphasis
 * strings. They differ only in the main text of the second and third items and in the second
 * item's first emphasis. Each BulletPoint takes the full item text, followed by the phrases to
 * emphasise in order.
 */
package nl.ns.plugin.cotraveldiscount.usecode

import nl.ns.framework.localization.ResString
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.ui.BulletPoint

/**
 * In this variant, the second item covers travelling with either a subscription or a ticket, and
 * the third item says the discount lasts until the next day.
 */
internal val defaultBulletPoints: CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent =
    CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent(
        header = ResString.ResId(R.string.co_travel_discount_use_code_discount_section_header),
        bulletPoints = listOf(
            BulletPoint(
                fullText = ResString.ResId(R.string.co_travel_discount_use_code_travel_together_list_item),
                ResString.ResId(R.string.co_travel_discount_travel_together_same_compartment_emphasis),
            ),
            BulletPoint(
                fullText = ResString.ResId(R.string.co_travel_discount_use_code_travel_with_subscription_or_ticket_list_item),
                ResString.ResId(R.string.co_travel_discount_use_code_travel_with_subscription_or_ticket_emphasis),
                ResString.ResId(R.string.co_travel_discount_use_code_off_peak_hours_emphasis),
            ),
            BulletPoint(
                fullText = ResString.ResId(R.string.co_travel_discount_use_code_discount_until_next_day_list_item),
                ResString.ResId(R.string.co_travel_discount_use_code_4_am_item_time_emphasis),
            ),
        ),
    )

/**
 * In this variant, the second item mentions only a subscription and emphasises it. The third item
 * says the discount is directly active, but it keeps the same 4 am emphasis as the default set.
 */
internal val myNSBulletPoints: CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent =
    CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent(
        header = ResString.ResId(R.string.co_travel_discount_use_code_discount_section_header),
        bulletPoints = listOf(
            BulletPoint(
                fullText = ResString.ResId(R.string.co_travel_discount_use_code_travel_together_list_item),
                ResString.ResId(R.string.co_travel_discount_travel_together_same_compartment_emphasis),
            ),
            BulletPoint(
                fullText = ResString.ResId(R.string.co_travel_discount_use_code_discount_section_travel_with_subscription_list_item),
                ResString.ResId(R.string.co_travel_discount_use_code_discount_section_travel_with_subscription_list_item_subscription_emphasis),
                ResString.ResId(R.string.co_travel_discount_use_code_off_peak_hours_emphasis),
            ),
            BulletPoint(
                fullText = ResString.ResId(R.string.co_travel_discount_use_code_discount_directly_active_list_item),
                ResString.ResId(R.string.co_travel_discount_use_code_4_am_item_time_emphasis),
            ),
        ),
    )
