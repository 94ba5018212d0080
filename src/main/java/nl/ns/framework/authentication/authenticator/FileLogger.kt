package nl.ns.framework.authentication.authenticator

import java.io.File
import timber.log.Timber

/**
 * A basic File Logger to work with in the [ForcedLogoutDebugLogger].
 *
 * Ensures all the file I/O shares the Timber catching of unwanted exceptions.
 */
internal class FileLogger(private val logFile: File) {

    /**
     * createNewFile leaves an existing file untouched, so entries from earlier runs survive; a
     * failure is only logged and later calls retry the I/O.
     */
    init {
        try {
            logFile.createNewFile()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Append a new [line] to the log.
     */
    fun append(line: String) {
        try {
            // The ';' marks the end of an entry and the newline separates it, so read() returns
            // one element per appended line.
            logFile.appendText("$line;\n")
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    fun clear() {
        try {
            // Truncates the file to zero bytes but keeps it in place.
            logFile.writeText("")
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Reads the log file as a [List].
     *
     * Each line in the log file results in an item in the list, in file order.
     */
    fun read(): List<String> {
        return try {
            logFile.readLines()
        } catch (e: Throwable) {
            Timber.e(e)
            emptyList()
        }
    }

    /**
     * Trims down the log file to only keep the [keepLines] amount of lines.
     *
     * Only runs when the file has more than [thresholdLines] lines in its file.
     */
    fun trim(keepLines: Int, thresholdLines: Int) {
        try {
            val lines = read()
            if (lines.size > thresholdLines) {
                // Example: with 30 lines, keepLines 16 and thresholdLines 24, the last 16 lines
                // are kept in their original order; with 24 lines nothing is rewritten.
                val newFileContent = lines.asReversed()
                    .take(keepLines) // Keep the newest lines
                    .asReversed() // Restore the original file order
                    .joinToString("") { "$it\n" }
                logFile.writeText(newFileContent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
