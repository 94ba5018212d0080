package com.elrifen

/**
 * A connection of the ElriFen server that an interaction is related to.
 */
data class Connection(val id: String, val name: String? = null)
