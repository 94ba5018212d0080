/*
 * Sealed root for feedback kinds; implementations must be declared in this module and package.
 */
package nl.ns.framework.feedback.model

sealed interface FeedbackType
