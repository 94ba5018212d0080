/*
 * Contract for a suspending check that says whether a consent banner should appear.
 */
package nl.ns.framework.cookieconsent

public interface CheckCookieConsent {

    public suspend operator fun invoke(): Result

    public enum class Result {
        SHOW_BANNER,
        NO_ACTION_NEEDED,
    }
}
