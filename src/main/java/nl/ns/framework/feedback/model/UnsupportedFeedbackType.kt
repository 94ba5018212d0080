package nl.ns.framework.feedback.model

/**
 * An [UnsupportedFeedbackType] is a value object to present an UnsupportedFeedbackType to
 * a client. It is used when the observed value differs from the expected values
 */
public data object UnsupportedFeedbackType : FeedbackType
