package nl.ns.component.webflow

/**
 * An enum for declaring the web flow type
 */
enum class WebFlowType {
    /** Push the WebFlowScreen */
    PUSH,

    /** Present a modal WebFlowScreen */
    MODAL
}
