/*
 * Joins each command's JSON with commas inside brackets, and an empty list gives "[]".
 */
package com.elrifen.impl.connection

class RequestBuilder(private val requestCommands: MutableList<RequestCommand> = mutableListOf()) {

    fun getRequests(): String {
        return "[${requestCommands.joinToString(",") { it.toJson() }}]"
    }
}
