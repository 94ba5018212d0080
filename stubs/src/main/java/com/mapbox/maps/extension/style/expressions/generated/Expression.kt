// Stand-in for the Mapbox Maps SDK v10 (com.mapbox.maps:android), not that library's code.
package com.mapbox.maps.extension.style.expressions.generated

/**
 * A style expression: an operator and its arguments, as in the style specification's
 * [operator, arg1, arg2, ...] arrays. A literal is the operator "literal" with its value.
 */
class Expression(val operator: String, val arguments: List<Any>) {

    override fun toString(): String = (listOf("\"$operator\"") + arguments.map { if (it is String) "\"$it\"" else it.toString() })
        .joinToString(", ", "[", "]")

    /** Collects the arguments of an expression. */
    open class ExpressionBuilder(private val operator: String) {
        protected val arguments = mutableListOf<Any>()

        fun literal(value: String) = apply { arguments.add(Expression("literal", listOf(value))) }

        fun literal(value: Long) = apply { arguments.add(Expression("literal", listOf(value))) }

        fun get(block: ExpressionBuilder.() -> Unit) = apply { arguments.add(ExpressionBuilder("get").apply(block).build()) }

        fun build() = Expression(operator, arguments.toList())
    }

    /** Collects the sections of a "format" expression. */
    class FormatBuilder : ExpressionBuilder("format") {
        fun formatSection(content: Expression) = apply { arguments.add(content) }
    }
}
