/*
 * Declares a nullable, settable unread-message count, which FeedbackKto3Activity writes.
 */
package nl.ns.android.activity.feedbackKto

interface KtoPreferences {
    var unreadMessages: Long?
}
