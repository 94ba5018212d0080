/*
 * Exposes one fixed session context with a test schema string and constant user, session and
 * timestamp values.
 */
package nl.ns.framework.analytics.avo

private val testSnowplowSessionContext = SnowplowSessionContext(
    "schema/test",
    SnowplowSessionContextData(
        userId = "1",
        sessionId = "2",
        sessionIndex = 3,
        firstEventTimestamp = "01-01-2025",
        storageMechanism = "local",
    ),
)

/**
 * The getter returns the same prebuilt instance on every read.
 */
val TEST_SNOWPLOW_SESSION_CONTEXT: SnowplowSessionContext
    get() = testSnowplowSessionContext
