/*
 * Registers Koin factories for the legacy date converter and date utility, which gets resources
 * from the container.
 */
@file:JvmName("DateTimeLegacyModuleKt")

package nl.ns.framework.datetime

import nl.ns.framework.datetime.legacy.DateUtil
import nl.ns.framework.datetime.legacy.Iso8601Converter
import org.koin.dsl.module

val datetimeLegacyModule = module {
    factory<Iso8601Converter> { Iso8601ConverterImpl() }
    factory<DateUtil> {
        DateUtilImpl(resources = get())
    }
}
