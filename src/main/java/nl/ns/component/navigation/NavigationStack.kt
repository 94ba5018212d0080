package nl.ns.component.navigation

import android.content.Intent

/**
 * A stack of [Intent] where the last [Intent] in the list is the [Intent] that should be launched.
 * The rest of [Intent]s in the stack are any [Intent]s that should be behind the [lastIntent] such
 * that I can do up navigation.
 */
data class NavigationStack(val intents: List<Intent>) {
    /**
     * An empty list throws IllegalStateException here, which guarantees that lastIntent exists.
     */
    init {
        check(intents.isNotEmpty()) { "NavigationStack cannot exist without intents." }
    }

    /**
     * The last [Intent] in the stack that should be launched.
     * See [Intent] from list [intents].
     */
    val lastIntent = intents.last()

    /**
     * Creates a stack from the non-null [intents], or null if none of them is present.
     */
    companion object {
        // Null entries are dropped but the order is kept, so the last non-null argument becomes
        // lastIntent; for example, (a, null, b) gives [a, b] with b launched.
        fun createOrNull(vararg intents: Intent?): NavigationStack? {
            val nonNullIntents = intents.filterNotNull()
            return when {
                nonNullIntents.isEmpty() -> null
                else -> NavigationStack(nonNullIntents)
            }
        }
    }
}
