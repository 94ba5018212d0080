/*
 * Holds the parsed parts of a server reply, and every field defaults to empty so a response can be
 * built from only the parts it carries.
 */
package com.elrifen.impl.connection

import com.elrifen.Connection
import com.elrifen.Segment
import com.elrifen.impl.Interaction

data class ElriFenResponse(
    val singleMap: Map<String, String> = emptyMap(),
    val nestedMap: Map<String, Map<String, String>> = emptyMap(),
    val properties: Map<String, List<String>> = emptyMap(),
    val interactions: List<Interaction> = emptyList(),
    val connections: List<Connection> = emptyList(),
    val segments: List<Segment> = emptyList()
) {
    /**
     * Returns the label entries of nestedMap; when there is no result key, the copy simply equals
     * nestedMap.
     */
    fun getLabels(): Map<String, Map<String, String>> {
        // Copy the map so the "result" entry can be removed without changing nestedMap
        val copy = nestedMap.toMutableMap()
        copy.remove("result")
        return copy
    }
}
