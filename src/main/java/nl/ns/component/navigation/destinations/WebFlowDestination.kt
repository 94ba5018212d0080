/*
 * Gives two web-flow destinations, Modal and Push, each with a url and a default WebFlowConfig.
 */
package nl.ns.component.navigation.destinations

import nl.ns.component.navigation.arguments.webflow.WebFlowConfig

sealed interface WebFlowDestination : Destination {
    /**
     * Declared on the interface, so any variant's url can be read without matching its type.
     */
    val url: String

    data class Modal(
        override val url: String,
        val webFlowConfig: WebFlowConfig = WebFlowConfig(),
    ) : WebFlowDestination

    data class Push(
        override val url: String,
        val webFlowConfig: WebFlowConfig = WebFlowConfig(),
    ) : WebFlowDestination
}
