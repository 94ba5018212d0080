package nl.ns.feature.taxi.domain.model

import java.io.Serializable

/**
 * errorMessage is null when there is no error to show.
 */
data class PhoneNumber(
    val header: String,
    val text: String,
    val errorMessage: String?,
    val maxNumberOfDigits: Int,
    val screenReaderText: String,
) : Serializable
