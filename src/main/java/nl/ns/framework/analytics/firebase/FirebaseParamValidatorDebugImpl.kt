/*
 * Enforces naming rules on analytics event names and parameter keys. It throws
 * IllegalArgumentException through require at the first rule that fails. Event names are checked
 * in this order: not empty, within the length limit, allowed characters only, starts with a
 * letter, no reserved prefix, not a reserved word. Parameter keys get only the prefix and
 * reserved-word checks. Both paths share the same reserved list and prefix test.
 */
package nl.ns.framework.analytics.firebase

internal class FirebaseParamValidatorDebugImpl : FirebaseParamValidator {

    /**
     * These names are refused by exact match for both event names and parameter keys. Matching is
     * case-sensitive, so "Error" passes while "error" fails.
     */
    private val reservedWords = arrayOf(
        "ad_activeview",
        "ad_click",
        "ad_exposure",
        "ad_impression",
        "ad_query",
        "ad_reward",
        "adunit_exposure",
        "app_background",
        "app_clear_data",
        "app_exception",
        "app_remove",
        "app_store_refund",
        "app_store_subscription_cancel",
        "app_store_subscription_convert",
        "app_store_subscription_renew",
        "app_update",
        "app_upgrade",
        "dynamic_link_app_open",
        "dynamic_link_app_update",
        "dynamic_link_first_open",
        "error",
        "first_open",
        "first_visit",
        "in_app_purchase",
        "notification_dismiss",
        "notification_foreground",
        "notification_open",
        "notification_receive",
        "os_update",
        "session_start",
        "session_start_with_rollout",
        "user_engagement"
    )

    private fun hasReservedPrefix(name: String): Boolean =
        name.startsWith("firebase_") ||
            name.startsWith("google_") ||
            name.startsWith("ga_")

    private fun isReservedWord(name: String): Boolean = reservedWords.contains(name)

    override fun validateEventNameOrThrow(name: String, maxLength: Int) {
        // Whitespace-only names such as "  " fail here. Because the name cannot be empty past this
        // point, the later first() call always has a character.
        require(name.trim().isNotEmpty()) {
            "Event name cannot be empty."
        }

        require(name.length <= maxLength) {
            "Event name is longer than $maxLength: $name"
        }

        name.forEach {
            // isLetterOrDigit accepts any Unicode letter or digit, not only ASCII, so a name like
            // "café" passes this check.
            require(it.isLetterOrDigit() || it == '_') {
                "Event name contains invalid characters: $name"
            }
        }

        // This check runs after the character check, so names such as "1abc" or "_abc" pass the
        // earlier checks and fail here.
        require(name.first().isLetter()) {
            "Event name should start with a letter: $name"
        }

        require(!hasReservedPrefix(name)) {
            "Event name cannot start with firebase_, google_ or ga_: $name"
        }

        require(!isReservedWord(name)) {
            "Event name cannot be a reserved word: $name"
        }
    }

    override fun validateParamKeyOrThrow(key: String) {

        require(!hasReservedPrefix(key)) {
            "Parameter key cannot start with firebase_, google_ or ga_: $key"
        }

        require(!isReservedWord(key)) {
            "Parameter key cannot be a reserved word: $key"
        }
    }
}
