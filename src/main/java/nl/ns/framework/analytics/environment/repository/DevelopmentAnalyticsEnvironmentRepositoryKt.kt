/*
 * Maps each analytics environment to and from the lowercase string that the development repository
 * stores, so a value written by one function reads back through the other.
 */
@file:JvmName("DevelopmentAnalyticsEnvironmentRepositoryKt")

package nl.ns.framework.analytics.environment.repository

import nl.ns.framework.analytics.environment.AnalyticsEnvironment

/**
 * Any other stored string, including different casing, yields null, so the build-type default
 * applies.
 */
internal fun parseEnvironment(value: String): AnalyticsEnvironment? =
    when (value) {
        "prod" -> AnalyticsEnvironment.PROD
        "dev" -> AnalyticsEnvironment.DEV
        else -> null
    }

internal fun environmentToString(environment: AnalyticsEnvironment): String =
    when (environment) {
        AnalyticsEnvironment.DEV -> "dev"
        AnalyticsEnvironment.PROD -> "prod"
    }
