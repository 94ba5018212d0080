/*
 * Serializable scale of train service, declared in order from fewest trains to normal or more.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
public enum class LevelResponse {
    NO_OR_MUCH_LESS_TRAINS,
    LESS_TRAINS,
    NORMAL_OR_MORE_TRAINS,
}
