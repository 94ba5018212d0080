/*
 * Bundles a share's body text and subject for shareText.
 */
package nl.ns.component.sharing

data class ShareTextContent(
    val message: String,
    val subject: String,
)
