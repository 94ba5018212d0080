/*
 * Defines two fixed bullet-list sections for the co-travel discount use-code screen. Both are
 * built only from localized resource ids. They share the header, the first item, and the off-peak
 * and 4 am emphasis strings. They differ in the second item's text and its first emphasis, and in
 * the third item's text. In each BulletPoint the first ResString is the item text and any
 * following ones are phrases to emphasize within it.
 */
package nl.ns.feature.cotraveldiscount.usecode

import nl.ns.feature.cotraveldiscount.ui.BulletPoint
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R

/**
 * The second item emphasizes two phrases: the subscription-or-ticket wording and off-peak hours.
 * The third item says the discount lasts until the next day and emphasizes the 4 am time.
 */
val defaultBulletPoints =
  CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent(
    ResString.ResId(R.string.co_travel_discount_use_code_discount_section_header),
    listOf(
      BulletPoint(
        ResString.ResId(R.string.co_travel_discount_use_code_travel_together_list_item),
        ResString.ResId(R.string.co_travel_discount_travel_together_same_compartment_emphasis)
      ),
      BulletPoint(
        ResString.ResId(R.string.co_travel_discount_use_code_travel_with_subscription_or_ticket_list_item),
        ResString.ResId(R.string.co_travel_discount_use_code_travel_with_subscription_or_ticket_emphasis),
        ResString.ResId(R.string.co_travel_discount_use_code_off_peak_hours_emphasis)
      ),
      BulletPoint(
        ResString.ResId(R.string.co_travel_discount_use_code_discount_until_next_day_list_item),
        ResString.ResId(R.string.co_travel_discount_use_code_4_am_item_time_emphasis)
      )
    )
  )

/**
 * Because the shared header, first item and emphasis ids are repeated here, not referenced from
 * defaultBulletPoints, changing a shared string means editing both values.
 */
val myNSBulletPoints =
  CoTravelDiscountUseCodeViewModel.State.BulletListSectionContent(
    ResString.ResId(R.string.co_travel_discount_use_code_discount_section_header),
    listOf(
      BulletPoint(
        ResString.ResId(R.string.co_travel_discount_use_code_travel_together_list_item),
        ResString.ResId(R.string.co_travel_discount_travel_together_same_compartment_emphasis)
      ),
      BulletPoint(
        ResString.ResId(R.string.co_travel_discount_use_code_discount_section_travel_with_subscription_list_item),
        ResString.ResId(R.string.co_travel_discount_use_code_discount_section_travel_with_subscription_list_item_subscription_emphasis),
        ResString.ResId(R.string.co_travel_discount_use_code_off_peak_hours_emphasis)
      ),
      BulletPoint(
        ResString.ResId(R.string.co_travel_discount_use_code_discount_directly_active_list_item),
        ResString.ResId(R.string.co_travel_discount_use_code_4_am_item_time_emphasis)
      )
    )
  )
