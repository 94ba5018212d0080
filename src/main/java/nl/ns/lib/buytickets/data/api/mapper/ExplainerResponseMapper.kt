/*
 * Copies an API explainer into the domain Explainer field by field, with no defaults, filtering or
 * reformatting.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.ExplainerResponse
import nl.ns.lib.buytickets.domain.model.Explainer

internal fun ExplainerResponse.toExplainer() =
    Explainer(
        title = this.title,
        text = this.text,
        altText = this.altText,
        bulletPoints = this.bulletPoints,
        buttonText = this.buttonText,
    )
