package nl.ns.framework.network.environment

/**
 * Returns the appropriate Travel Advice API base url for this environment.
 *
 * @return A String containing the desired base url.
 */
fun Environment.getMivaTecBaseUrl(): String {
    // The when is exhaustive over Environment, so adding a subtype fails compilation here until it
    // is mapped.
    return when (this) {
        Environment.Production -> "https://travel-info.example"
        Environment.Acceptance -> "https://travel-info-acc.example"

        is Environment.Dynamic -> this.apiBaseUrl("/travel-advice/")
    }
}
