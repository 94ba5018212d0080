/*
 * Wraps a user id string in its own type, distinct from session ids.
 */
package nl.ns.framework.analytics.avo

import kotlin.jvm.JvmInline

@JvmInline
value class SnowplowUserId(val value: String)
