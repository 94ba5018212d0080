/*
 * Lists the two ways a web flow can be presented: pushed or modal.
 */
package nl.ns.component.navigation.arguments.webflow

public enum class WebFlowType {
    PUSH, MODAL
}
