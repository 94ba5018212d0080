/*
 * Maps each account section kind to the string resource used as its heading.
 */
package nl.ns.feature.mijnns.account.compose.overview

import nl.ns.framework.localization.content.legacy.R

enum class SectionType(val title: Int) {
    Consumer(R.string.mijn_ns_account_title),
    Business(R.string.mijn_ns_business_account_title),
}
