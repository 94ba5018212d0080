/*
 * Maps InfoLinkResponse to the InfoLink domain model.
 */
@file:JvmName("InfoLinkResponseKt")

package nl.ns.lib.places.data.model

import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType

/**
 * A type that is not exactly a UrlType constant name becomes UNKNOWN instead of throwing, and when
 * analytics keys repeat, the last pair wins.
 */
internal fun InfoLinkResponse.toInfoLink(): InfoLink = InfoLink(
    icon = this.icon,
    title = this.title,
    url = Link(uri = url),
    type = runCatching { UrlType.valueOf(this.type) }.getOrDefault(UrlType.UNKNOWN),
    analyticsValues = this.analyticsValues.associate { Pair(it.key, it.value) }
)
