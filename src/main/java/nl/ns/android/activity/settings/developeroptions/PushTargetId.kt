/*
 * Gives a plain String its own type, usually stored as the bare String at runtime.
 */
package nl.ns.android.activity.settings.developeroptions

@JvmInline
value class PushTargetId(val value: String)
