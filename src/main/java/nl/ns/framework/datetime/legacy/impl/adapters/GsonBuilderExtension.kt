/*
 * Adds the legacy DateTime adapter to a Gson builder, backs it with Iso8601ConverterImpl, and
 * returns the builder so calls can be chained.
 */
package nl.ns.framework.datetime.legacy.impl.adapters

import com.google.gson.GsonBuilder
import hirondelle.date4j.DateTime
import nl.ns.framework.datetime.Iso8601ConverterImpl

/**
 * Registers a DateTimeUtcTypeAdapter
 */
@Deprecated(
    "This class is based on Hirondelle DateTime, which we don't want to use anymore in the project. Use ZonedDateTime or LocalDate based logic",
)
fun GsonBuilder.registerLegacyDateTimeAdapter(): GsonBuilder {
    return registerTypeAdapter(DateTime::class.java, DateTimeUtcTypeAdapter(Iso8601ConverterImpl()))
}
