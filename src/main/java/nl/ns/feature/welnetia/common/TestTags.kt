/*
 * String tags for the nearby-me loading lists, the search component and the bottom sheet sections.
 */
package nl.ns.feature.welnetia.common

object TestTags {
    //List

    const val NEARBY_ME_BTM_LOADING_LIST = "nearby-me-btm-loading-list"
    const val NEARBY_ME_AROUND_ME_LOADING_LIST = "nearby-me-around-me-loading-list"

    //Search bar

    const val NEARBY_ME_SEARCH_COMPONENT = "nearby_me_search_component"
    const val NEARBY_ME_SEARCH_BAR = "nearby_me_search_bar"
    const val NEARBY_ME_SEARCH_CHIPS = "nearby_me_search_chips"


    /**
     * Bottom sheet tags: the around-me section, its points of interest, and the location type
     * section.
     */
    const val NEARBY_ME_BOTTOM_SHEET_AROUND_ME = "nearby_me_bottom_sheet_around_me"
    const val NEARBY_ME_BOTTOM_SHEET_AROUND_ME_POINTS_OF_INTEREST =
        "nearby_me_bottom_sheet_around_me_points_of_interest"
    const val NEARBY_ME_BOTTOM_SHEET_LOCATION_TYPE = "nearby_me_bottom_sheet_location_type"

}
