package nl.ns.nessie.fundamentals.state

/**
 * Represents the different states of a generic operation or data loading process.
 *
 * This sealed interface is useful for managing UI states in a declarative way.
 *
 * @param T The type of data to be returned in case of a [Success] state.
 */
sealed interface NesState<out T> {

    /**
     * The initial or "idle" state before any operation has started.
     * Represents a state where nothing has been initiated yet.
     */
    data object None : NesState<Nothing>

    /**
     * The operation is currently in progress (e.g., loading data from the network).
     * Typically displayed as a loading indicator (spinner, shimmer).
     */
    data object Loading : NesState<Nothing>

    /**
     * The operation has completed successfully and contains the resulting data.
     *
     * @param value The successful result of the operation.
     */
    data class Success<out T>(val value: T) : NesState<T>

    /**
     * The operation failed with an error message.
     *
     * @param message A human-readable error message.
     */
    data class Error(val message: String) : NesState<Nothing>
}
