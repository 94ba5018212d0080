/*
 * Only subTitle may be null; Card and PhoneNumber must also be Serializable for an instance to
 * serialize.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class PersonalDetails(
    val title: String,
    val subTitle: String?,
    val card: Card,
    val phoneNumber: PhoneNumber,
) : Serializable
