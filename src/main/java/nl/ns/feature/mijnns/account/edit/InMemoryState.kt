/*
 * Holds edited field data in a mutable map keyed by field type, which subclasses can reach
 * directly. Callers read, replace, validate or mark entries, and the typed reads rely on each key
 * holding data of its own type.
 */
package nl.ns.feature.mijnns.account.edit

open class InMemoryState {

    protected val state = mutableMapOf<EditableDataType<*>, EditableData<*>?>()

    fun clear() {
        state.clear()
    }

    operator fun <T> get(type: EditableDataType<T>): EditableData<T>? {
        @Suppress("UNCHECKED_CAST")
        return state[type] as EditableData<T>?
    }

    fun <T> require(type: EditableDataType<T>) = get(type)!!

    @JvmName("requireOf")
    fun <T> EditableDataType<T>.require() = require(this)

    fun <T> update(value: EditableData<T>) {
        state[value.type] = value
    }

    fun updateWithRemoteErrorState(items: List<EditableDataType<*>>) {
        items.forEach {
            // A type with no entry gets a null value stored under its key rather than a new error
            // entry.
            val data = state[it]?.copy(errors = listOf(ValidationError.RemoteValidationError))
            state[it] = data
        }
    }

    fun <T> validate(type: EditableDataType<T>) {
        // Throws if the type has no stored data.
        state[type] = state[type]!!.validated()
    }

}
