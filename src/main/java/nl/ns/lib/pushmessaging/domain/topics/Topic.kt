package nl.ns.lib.pushmessaging.domain.topics

/**
 * Represent a topic name and other meta data e.g. subscriptionTime and maxAgeMillis.
 * Two topics are equal when their names are equal.
 * @param name topic name
 * @param subscriptionTime defaults to 0
 * @param maxAgeMillis defaults to 0
 */
class Topic @JvmOverloads constructor(
    val name: String,
    val subscriptionTime: Long = 0L,
    val maxAgeMillis: Long = 0L
) {
    /**
     * Only the name is compared; subscriptionTime and maxAgeMillis never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        if (this.name != other.name) {
            return false
        }
        return true
    }

    /**
     * Must stay consistent with equals, so it hashes the name alone.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }
}
