/*
 * Declares the banner's click and resume callbacks, which the view model implements.
 */
package nl.ns.component.marketingbanner

import nl.ns.lib.homepage.domain.model.MarketingBanner

interface MarketingBannerInteraction {
    fun onBannerClick(banner: MarketingBanner)
    fun onResume()
}
