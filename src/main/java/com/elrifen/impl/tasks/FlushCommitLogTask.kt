/*
 * Batches pending commit-log changes into request commands and sends them to the server from a
 * timed background loop. scheduleCommitLogFlush pushes the expiry deadline forward and launches
 * runFlushLoop in the given scope only when no job is held. The loop waits, then calls flush,
 * until the deadline passes, the client can no longer send, or an exception escapes. flush merges
 * the commit log into the request log through getFlushCommands, puts a profile-load command in
 * front, executes everything in one call, hands the profile response to ResponseHandler and clears
 * the request log in a finally block.
 */
package com.elrifen.impl.tasks

import com.elrifen.impl.ElriFenClientImpl
import com.elrifen.impl.ElriFenException
import com.elrifen.impl.CacheImpl
import com.elrifen.impl.CommitLogImpl
import com.elrifen.impl.configuration.ElriFenConfiguration
import com.elrifen.impl.configuration.Logger
import com.elrifen.impl.connection.Connector
import com.elrifen.impl.connection.ConnectorCommands
import com.elrifen.impl.connection.NotSupportedAPIException
import com.elrifen.impl.connection.RequestCommand
import com.elrifen.impl.connection.ResponseHandler
import com.elrifen.impl.profile.ProfileIdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Task which flushes commit log.
 */
internal class FlushCommitLogTask {
    /**
     * The running flush loop; null means none is active, so the next schedule call starts one.
     * Every exit path of runFlushLoop resets it to null.
     */
    private var job: Job? = null
    /**
     * Wall-clock deadline in millis, moved forward by each schedule call and read at the top of
     * every loop iteration.
     */
    private var expiresAtMillis: Long = 0

    private val logger = Logger.getInstance("BC_CLIENT")

    /** How long the flush loop keeps running after the last schedule, in millis. */
    private val timeoutMillis: Long = 60_000

    /** Delay before each flush, in millis. */
    private val retryDelayMillis: Long = 5000

    /**
     * Flushes repeatedly until the scheduled period has expired or requests can no longer be sent.
     */
    private suspend fun runFlushLoop(
        elriFenClient: ElriFenClientImpl,
        connector: Connector,
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl,
        configuration: ElriFenConfiguration,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ) {
        while (true) {
            // Checked before the delay. Example: with a schedule at t=0 the deadline is 60,000, so
            // checks at about 0, 5,000 … 55,000 pass and the check at about 60,000 stops the loop,
            // giving roughly twelve flushes if flush time is ignored.
            if (System.currentTimeMillis() >= expiresAtMillis) {
                job = null
                break
            }

            // Stopping here leaves pending entries in place; a later schedule call restarts the
            // loop.
            if (!elriFenClient.canSendRequests()) {
                job = null
                break
            }

            try {
                // Waiting before flushing lets changes recorded during the wait go out in the same
                // batch.
                delay(retryDelayMillis)

                flush(
                    elriFenClient,
                    connector,
                    requestLog,
                    commitLog,
                    configuration,
                    profileIdManager,
                    cache
                )
            } catch (e: Exception) {
                logger.error("Unable to flush commitlog: ", e)
                // Clearing job lets the next schedule call launch a fresh loop.
                job = null
                break
            }
        }
    }

    internal fun flush(
        elriFenClient: ElriFenClientImpl,
        connector: Connector,
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl,
        configuration: ElriFenConfiguration,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ) {
        // An empty list means nothing is pending, so no request is sent and clearLog is not
        // called.
        val flushCommands = this.getFlushCommands(requestLog, commitLog)
        if (flushCommands.isNotEmpty()) {
            // Only reload when handling the profile response asks for it.
            var reloadClient = false
            // The request log is only fully cleared once the request has been executed.
            var requestExecuted = false
            try {
                val allCommands = ArrayList<RequestCommand>()
                logger.info("Flush started, profile ID: ${elriFenClient.getProfile().id}")
                // Add profile load command, to get the resulting properties and events.
                val flushProfileCommand = ConnectorCommands.getProfileCommand()
                // The profile command goes first, and its id is later used to pick its response
                // out of the batch.
                allCommands.add(flushProfileCommand)
                allCommands.addAll(flushCommands)
                val responsesForFlush = connector.execute(
                    configuration.appID,
                    configuration.hostName,
                    allCommands,
                    elriFenClient.getProfile().domainGroup,
                    null
                )
                // Reached only when execute returns, so a thrown failure leaves this false for
                // clearLog.
                requestExecuted = true

                val response = responsesForFlush.getById(flushProfileCommand.id)
                // Without a profile response, reloadClient stays false and no completion is
                // logged.
                if (response != null) {
                    reloadClient = ResponseHandler.handleGetProfileResponse(
                        response,
                        connector,
                        configuration.hostName,
                        profileIdManager,
                        cache
                    )
                    logger.info("Flush done, profile ID: ${elriFenClient.getProfile().id}")
                }
            } catch (e: NotSupportedAPIException) {
                logger.error("Disable client, API is not supported anymore (flush).", e)
                // Only this failure disables the client; the other catches just log.
                elriFenClient.disableClient()
            } catch (e: ElriFenException) {
                logger.error("Unable to flush profile properties.", e)
            } catch (e: Exception) {
                logger.error("Unable to flush profile properties. Exception: ", e)
            } finally {
                // Runs on success and failure alike; requestExecuted tells clearLog whether the
                // sent entries reached the server.
                requestLog.clearLog(requestExecuted, connector)
            }
            if (reloadClient) {
                // Runs after the finally block, so the request log is cleared before the profile
                // reloads.
                elriFenClient.getProfile().reloadProfile()
            }
        }
    }

    /**
     * Collects all command to send for the flush in a list of commands.
     * 
     * @return The set of [RequestCommand]s required to get the commit log updates to
     *   ElriFen.
     */
    @Synchronized
    internal fun getFlushCommands(
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl
    ): List<RequestCommand> {
        // Merging first brings entries recorded since the last flush into the request log, which
        // is then the only source read below.
        requestLog.mergeCommitLog(commitLog)
        val commands = mutableListOf<RequestCommand>()
        val allPropertyCommitEntries = requestLog.propertyCommitEntries
        val allEventCommitEntries = requestLog.eventCommitEntries
        val allTimelineCommitEntries = requestLog.timelineCommitEntries
        val addPropertyValues = mutableMapOf<String, List<String>>()
        val setPropertyValues = mutableMapOf<String, List<String>>()
        val incrementPropertyValues =
            mutableMapOf<String, List<String>>()

        // Per key, the last entry of each type wins. Example: SET ["30"] then SET ["31"] for "age"
        // leaves setPropertyValues["age"] = ["31"]. Any type other than ADD or INCREMENT counts as
        // a set.
        for ((key, entries) in allPropertyCommitEntries) {
            for (entry in entries) {
                if (entry.type == CommitLogImpl.OperationType.ADD) {
                    addPropertyValues[key] = entry.values
                } else if (entry.type == CommitLogImpl.OperationType.INCREMENT) {
                    incrementPropertyValues[key] = entry.values
                } else {
                    setPropertyValues[key] = entry.values
                }
            }
        }

        // At most one command per operation type, in the order add, set, increment, then events,
        // then timeline entries.
        if (addPropertyValues.isNotEmpty()) {
            commands.add(
                ConnectorCommands.getAddPropertiesCommand(addPropertyValues.toMap())
            )
        }

        if (setPropertyValues.isNotEmpty()) {
            commands.add(
                ConnectorCommands.getSetPropertiesCommand(setPropertyValues)
            )
        }

        if (incrementPropertyValues.isNotEmpty()) {
            commands.add(
                ConnectorCommands.getIncrementPropertiesCommand(incrementPropertyValues)
            )
        }

        for ((key, entry) in allEventCommitEntries) {
            for ((eventName, eventCount) in entry.eventCountMap) {
                // One create-event command per counted occurrence. Example: a count of 3 for
                // "click" adds three identical commands, while a count of 0 adds none.
                for (i in 0 until eventCount) {
                    commands.add(
                        ConnectorCommands.getCreateEventCommand(eventName, key)
                    )
                }
            }
        }

        for (timelineEntry in allTimelineCommitEntries) {
            commands.add(
                ConnectorCommands.getTimelineCommand(
                    timelineEntry.eventType,
                    timelineEntry.properties
                )
            )
        }

        return commands
    }

    /**
     * Schedule the update of the commit log to the ElriFen server.
     * 
     * Every call extends the period in which the flush loop keeps running; the loop is
     * only started when none is active.
     */
    @Synchronized
    fun scheduleCommitLogFlush(
        elriFenClient: ElriFenClientImpl,
        scope: CoroutineScope,
        connector: Connector,
        requestLog: CommitLogImpl,
        commitLog: CommitLogImpl,
        configuration: ElriFenConfiguration,
        profileIdManager: ProfileIdManager,
        cache: CacheImpl
    ) {
        // The deadline is reset even while a loop is running, which extends that loop's life.
        expiresAtMillis = System.currentTimeMillis() + timeoutMillis
        // The instance lock makes the check and launch one step for concurrent schedule callers.
        if (job == null) {
            job = scope.launch {
                runFlushLoop(
                    elriFenClient,
                    connector,
                    requestLog,
                    commitLog,
                    configuration,
                    profileIdManager,
                    cache
                )
            }
        }
    }

    /**
     * Exposes the current loop, or null when none is active.
     */
    internal fun getJob(): Job? {
        return job
    }

    /**
     * Setting null makes the next schedule call launch a new loop without stopping any existing
     * one.
     */
    internal fun setJob(job: Job?) {
        this.job = job
    }
}
