/*
 * Declares a shared serial-name constant, and JvmName fixes its Java class.
 */
@file:JvmName("FeedbackContextRequestKt")

package nl.ns.lib.feedback.data.model

const val CONTEXT_SERIALIZABLE_NAME = "type"
