/*
 * Checks how FlushCommitLogTask turns logged property and event changes into request commands. The
 * test logs repeated changes of each kind, flushes, and compares each command's method with its
 * payload through describe. It then shows that a retry merges what was logged after the first
 * flush.
 */
package com.elrifen.impl.tasks

import com.elrifen.impl.CommitLogImpl
import com.elrifen.impl.ElriFenClientImpl
import org.junit.Assert.assertEquals
import org.junit.Test

class FlushCommitLogTaskTest {

    /**
     * Pairs each method with its data, or with its args when data is null, so property and event
     * commands compare as plain maps.
     */
    private fun List<com.elrifen.impl.connection.RequestCommand>.describe() =
        map { it.method to (it.data ?: it.args) }

    @Test
    fun `logged changes become one command per kind, in order, and stay until sent`() {
        val commitLog = CommitLogImpl()
        val requestLog = CommitLogImpl()
        commitLog.addProperties("interests", listOf("trains"))
        commitLog.addProperties("interests", listOf("bikes", "trains"))
        commitLog.incrementProperty("visits", "2")
        commitLog.incrementProperty("visits", "3")
        commitLog.addProperties("name", listOf("a"))
        commitLog.setProperties("name", listOf("b"))
        commitLog.addEvent(ElriFenClientImpl.EventType.VIEW, "interaction-1")
        commitLog.addEvent(ElriFenClientImpl.EventType.VIEW, "interaction-1")

        val commands = FlushCommitLogTask().getFlushCommands(requestLog, commitLog)

        // Expected merges: the interests union keeps first-seen order (trains, bikes), the set on
        // name replaces the earlier add, visits sum 2+3 to 5, and the two identical VIEW events
        // stay separate.
        assertEquals(
            listOf(
                "addProperties" to mapOf("properties" to mapOf("interests" to listOf("trains", "bikes"))),
                "setProperties" to mapOf("properties" to mapOf("name" to listOf("b"))),
                "incrementProperties" to mapOf("properties" to mapOf("visits" to listOf("5"))),
                "createEvent" to mapOf("type" to listOf("VIEW"), "interaction" to listOf("interaction-1")),
                "createEvent" to mapOf("type" to listOf("VIEW"), "interaction" to listOf("interaction-1")),
            ),
            commands.describe(),
        )
        assertEquals(emptyMap<String, Any>(), commitLog.propertyCommitEntries)

        // A batch that did not reach the server is sent again with what was logged since.
        commitLog.incrementProperty("visits", "1")
        val retried = FlushCommitLogTask().getFlushCommands(requestLog, commitLog)
        // The retried count, 6, is the unsent 5 plus the 1 logged afterwards, so requestLog must
        // have kept the earlier total.
        assertEquals(mapOf("properties" to mapOf("visits" to listOf("6"))), retried.single { it.method == "incrementProperties" }.data)
    }
}
