/*
 * The kinds of widget the homepage can show, as enum constants.
 */
package nl.ns.lib.homepage.domain.model

/**
 * The widgets the homepage can show, in the order the backend lists them.
 */
enum class HomepageWidget {
    SAVED_TRIPS,
    PERSONAL_DISRUPTIONS,
    MARKETING_BANNER,
}
