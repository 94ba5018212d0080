/*
 * Defines the JSON key under which the feedback context name is stored.
 */
@file:JvmName("FeedbackContextRequestKt")

package nl.ns.framework.feedback.model

internal const val CONTEXT_SERIALIZABLE_NAME = "type"
