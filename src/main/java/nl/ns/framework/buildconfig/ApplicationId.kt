package nl.ns.framework.buildconfig

/**
 * Contains the Application ID
 */
@JvmInline
value class ApplicationId(
    val value: String
)
