/*
 * Holds the current push target and landelijkePushBucket, both nullable, plus reset().
 */
package nl.ns.lib.pushmessaging.data.pushapi

import nl.ns.lib.pushmessaging.domain.PushTarget

interface PushMessagingLocalDataSource {
    var pushTarget: PushTarget?
    var landelijkePushBucket: Int?
    fun reset()
}
