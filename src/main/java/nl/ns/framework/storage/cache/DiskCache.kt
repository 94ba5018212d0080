package nl.ns.framework.storage.cache

import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.Clock

/**
 * Disk cache class.
 *
 * If files stored according to the [cacheKey] contain '/', they are replaced with an empty string to
 * avoid files being created in wrong directories.
 *
 * @param cacheDir Directory to be used for caching.
 * @constructor Creates [DiskCache] instance for provided directory.
 */
@Deprecated(
    "Use Retrofit2 built-in caching or implement custom cache in your feature/plugin module",
    replaceWith = ReplaceWith("Use Retrofit2 cache or custom cache implementation")
)
/**
 * All operations lock on this instance, so reads, writes and deletes of files in this directory
 * from one instance never interleave.
 */
class DiskCache(
    private val cacheDir: File,
    private val clock: Clock = Clock.systemDefaultZone()
) : Cache {

    /**
     * Finds file by given key.
     * @param cacheKey The key under which the data is stored in the cache.
     * @return The found file.
     */
    private fun fileFor(cacheKey: String): File = File(cacheDir, cacheKey.replace(Regex("/"), ""))

    /**
     * Obtains [CacheElement] from cache by given key.
     * @param cacheKey The key under which the data is stored in the cache.
     * @return The found [CacheElement] if it has not expired, `null` otherwise.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun get(cacheKey: String): CacheElement? = synchronized(this) {
        val file = fileFor(cacheKey)

        // A missing file is simply a miss and returns null without logging.
        if (file.exists()) {
            try {
                return FileInputStream(file).use {
                    ObjectInputStream(it).use { stream ->
                        val element = stream.readObject() as CacheElement
                        // Expired entries are deleted on read, so stale files are only cleaned up
                        // when their key is requested.
                        if (element.isExpired(clock)) {
                            invalidate(cacheKey)
                            null
                        } else {
                            element
                        }
                    }
                }
            } catch (cnfe: ClassNotFoundException) {
                Timber.w("Failed to read cached file: %s exception message: $cnfe", file.absolutePath)
            } catch (ioe: IOException) {
                Timber.w("Failed to read cached file: %s  exception message: $ioe", file.absolutePath)
            }
            // Reached only after a read failure; the unreadable file is deleted so later lookups
            // do not keep failing on it.
            invalidate(cacheKey)
        }
        return null
    }

    /**
     * Removes data from cache with given key.
     * @param cacheKey The key under which the data is stored in the cache.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun invalidate(cacheKey: String): Unit = synchronized(this) {
        val file = fileFor(cacheKey)

        if (file.exists()) {
            try {
                file.delete()
            } catch (ioe: IOException) {
                Timber.w("Failed to delete cached file: %s exception message: $ioe", file.absolutePath)
            }
        }
    }

    /**
     * Adds data to cache with given key.
     * @param element [CacheElement] with data which will be stored in the cache.
     */
    @Deprecated("Use Retrofit2 caching mechanism or a custom cache implementation")
    override fun put(element: CacheElement) = synchronized(this) {
        // Any failure during writing deletes the file, so a partially written element never stays
        // on disk.
        try {
            val file = fileFor(element.key)

            if (!file.exists()) {
                file.createNewFile()
            }

            // The whole element is Java-serialized, so its value must be Serializable, otherwise
            // writing throws an IOException and the entry is dropped.
            FileOutputStream(file).use { ObjectOutputStream(it).use { stream -> stream.writeObject(element) } }
        } catch (ioe: IOException) {
            Timber.w(ioe, "Failed to store file in cache: %s exception message: $ioe", element.key)
            invalidate(element.key)
        }
    }
}
