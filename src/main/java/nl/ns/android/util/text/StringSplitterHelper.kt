/*
 * Splits a string at its first equals sign into a Param of the text before and after it; with no
 * equals sign, both halves are the whole string.
 */
package nl.ns.android.util.text

fun splitAndGetValues(param: String) = Param(param.substringBefore("="), param.substringAfter("="))
