/*
 * Gives the answer of one batch call by its id, or null for an id not in the batch.
 */
package com.elrifen.impl.connection

/**
 * The answers of one batch, by the id of the call they answer.
 */
class Responses(private val responses: Map<String, ElriFenResponse>) {
    fun getById(id: String): ElriFenResponse? = responses[id]
}
