/*
 * Persistent store for the current push target, an unlinked target and a bucket number.
 */
package nl.ns.framework.pushmessaging.pushapi

import nl.ns.framework.pushmessaging.PushTarget

interface PushMessagingLocalDataSource {
    var pushTarget: PushTarget?
    var unlinkedPushTarget: PushTarget?
    var landelijkePushBucket: Int?
    fun reset()
}
