/*
 * Turns a LinkResponse into a Link, copying its uri unchanged.
 */
@file:JvmName("LinkResponseKt")

package nl.ns.lib.places.data.model

import nl.ns.lib.places.model.link.Link

internal fun LinkResponse.toLink(): Link = Link(uri = this.uri)
