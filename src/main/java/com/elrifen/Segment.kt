package com.elrifen

/**
 * A segment the current profile belongs to.
 */
data class Segment(val id: String, val name: String? = null)
