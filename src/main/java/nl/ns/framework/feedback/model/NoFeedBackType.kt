/*
 * Stateless singleton FeedbackType; as a data object, its toString prints just its name.
 */
package nl.ns.framework.feedback.model

data object NoFeedBackType : FeedbackType
