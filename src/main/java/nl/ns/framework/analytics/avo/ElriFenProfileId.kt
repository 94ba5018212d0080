package nl.ns.framework.analytics.avo

/**
 * Typed wrapper keeping the ElriFen profile id apart from other strings.
 */
@JvmInline
value class ElriFenProfileId(val value: String)
