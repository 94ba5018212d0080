package nl.ns.feature.startup.start.workers

import nl.ns.framework.pushmessaging.PushTarget

/**
 * The push target as older app versions stored it (JSON under "push_target").
 */
internal typealias LegacyPushTarget = PushTarget
