/*
 * Unchecked wrapper that RowMapperCursorExtractor throws when mapping a row fails.
 */
package nl.ns.framework.storage.database

class SQLRuntimeException(throwable: Throwable) : RuntimeException(throwable)
