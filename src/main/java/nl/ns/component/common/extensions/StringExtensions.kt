/*
 * Title-cases the first character, using the default locale, only when it is lowercase. The rest
 * of the string and empty strings are left unchanged, so "hello world" becomes "Hello world".
 */
package nl.ns.component.common.extensions

import java.util.Locale

public fun String.capitalizeFirstChar(): String =
    if (isNotEmpty()) {
        StringBuilder()
            .append(
                this[0].let {
                    if (it.isLowerCase()) {
                        it.titlecase(Locale.getDefault())
                    } else {
                        it.toString()
                    }
                },
            )
            .append(substring(1))
            .toString()
    } else {
        this
    }
