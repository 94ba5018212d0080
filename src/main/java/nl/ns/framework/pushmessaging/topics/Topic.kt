/*
 * Describes a named push topic with a subscription time and a maximum age, both defaulting to
 * zero.
 */
package nl.ns.framework.pushmessaging.topics

class Topic @JvmOverloads constructor(
    val name: String,
    val subscriptionTime: Long = 0,
    val maxAgeMillis: Long = 0,
) {
    /**
     * Equality and hash use only the name, so two topics with different times count as the same
     * topic.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
