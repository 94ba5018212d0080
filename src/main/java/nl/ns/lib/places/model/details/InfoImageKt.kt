/*
 * Holds one shared InfoImage value in which all seven fields are non-null.
 */
@file:JvmName("InfoImageKt")

package nl.ns.lib.places.model.details

import nl.ns.lib.places.model.link.Link

/**
 * link and buttonLink carry the same URL.
 */
val TEST_INFO_IMAGE = InfoImage(
    link = Link("https://example.com"),
    title = "title",
    subtitle = "subtitle",
    buttonText = "buttonText",
    buttonLink = "https://example.com",
    qualifier = "qualifier",
    body = "body",
)
