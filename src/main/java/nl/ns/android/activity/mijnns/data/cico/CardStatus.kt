/*
 * Holds a card's check-in or check-out status with its date, location, operator, type, balance and
 * chip id; every field is nullable and defaults to null, so a partly filled status can be built.
 */
package nl.ns.android.activity.mijnns.data.cico

import hirondelle.date4j.DateTime

data class CardStatus(val status: CicoStatus? = null,
                      val date: DateTime? = null,
                      val lastLocation: String? = null,
                      val dateAndLastLocation: String? = null,
                      val operator: String? = null,
                      val type: String? = null,
                      val formattedBalance: String? = null,
                      val encryptedChipId: String? = null)
