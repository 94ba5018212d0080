/*
 * Maps each subscription-related navigation target to a localized string resource that holds its
 * web address.
 */
package nl.ns.feature.subscriptions

import nl.ns.framework.localization.content.R

/**
 * url holds a string resource id, not the address itself, so it must be resolved through resources
 * before use.
 */
enum class NavigateAction(val url: Int) {
    ALL_SUBSCRIPTIONS(R.string.subscriptions_nsflex_webshop_url),
    MORE_INFO_FLEX(R.string.subscriptions_nsflex_more_info_url),
    CHANGE_SUBSCRIPTION(R.string.subscriptions_login_mijn_ns_url),
    CHILDREN_SUBSCRIPTION(R.string.tickets_kidsfree_moreinfo_url),
    GRADUATES_SUBSCRIPTION(R.string.tickets_graduates_moreinfo_url),
    SIXTY_PLUS_SUBSCRIPTION(R.string.tickets_sixtyplus_moreinfo_url),
    BUSINESS_SUBSCRIPTION(R.string.subscriptions_business_url),
    NS_FLEX_DAL_VOORDEEL_YOUTH_SUBSCRIPTION(R.string.subscriptions_ns_flex_dal_voordeel_youth_url)
}
