/*
 * Finds the first element that matches a Java Predicate and wraps it in an Optional, which is
 * empty when nothing matches or the match is null.
 */
@file:JvmName("ListUtils")

package nl.ns.component.common.util

import java.util.Optional
import java.util.function.Predicate

fun <T> List<T>.firstOrEmpty(predicate: Predicate<T>): Optional<T & Any> {
    return Optional.ofNullable(
        firstOrNull {
            predicate.test(it)
        }
    )
}
