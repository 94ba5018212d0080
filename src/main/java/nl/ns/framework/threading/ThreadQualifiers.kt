/*
 * Qualifier names for the dispatchers bound in the coroutines module.
 */
package nl.ns.framework.threading

const val DEFAULT_THREAD = "default-thread"
const val IO_THREAD = "io-thread"
const val MAIN_THREAD = "main-thread"
