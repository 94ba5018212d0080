/*
 * Builds the news feed URL, asking for Dutch content when the configured language is Dutch and
 * English otherwise.
 */
package nl.ns.feature.newsandoffers.service

import nl.ns.framework.localization.GetConfiguredLanguage

class ServiceApi(private val getConfiguredLanguage: GetConfiguredLanguage) {

  fun getNewsUrl(): String {
    return "" +
      "https://faq.travelapp.example" +
      "/nieuws.json?os=android" +
      (if (getConfiguredLanguage().isDutch) "&lang=nl" else "&lang=en")
  }
}
