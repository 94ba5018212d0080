/*
 * The three build kinds; buildConfigModule picks one from the package name suffix.
 */
package nl.ns.framework.buildconfig

/**
 * The kind of build the app was made as. QA builds behave like release builds towards users but
 * keep the developer tooling.
 */
enum class BuildType {
    DEBUG,
    QA,
    RELEASE,
}
