/*
 * Test resolver that returns queued colors in order and ignores the requested id.
 */
package nl.ns.component.common.compat.color

import kotlinx.coroutines.channels.Channel

class FakeColorResolver : ColorResolver {

    private val channel = Channel<Int?>(Channel.BUFFERED)

    override suspend operator fun invoke(id: Int): Int {
        // Suspends until setColor has queued a value; a queued null becomes 0.
        return channel.receive() ?: 0
    }

    fun setColor(color: Int?) {
        channel.trySend(color)
    }
}
