// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun literal(value: String) = Expression("literal", listOf(value))

fun has(key: String) = Expression("has", listOf(key))

fun format(block: Expression.FormatBuilder.() -> Unit) = Expression.FormatBuilder().apply(block).build()

fun toString(block: Expression.ExpressionBuilder.() -> Unit) = Expression.ExpressionBuilder("to-string").apply(block).build()

fun lt(block: Expression.ExpressionBuilder.() -> Unit) = Expression.ExpressionBuilder("<").apply(block).build()

fun gte(block: Expression.ExpressionBuilder.() -> Unit) = Expression.ExpressionBuilder(">=").apply(block).build()
