/*
 * Two rush display modes, Icon and Text, carrying no data.
 */
package nl.ns.nessie.components.rush

enum class NesRushType {
    Icon,
    Text
}
