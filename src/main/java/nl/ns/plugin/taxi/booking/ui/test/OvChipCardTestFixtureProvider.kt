/*
 * Wraps one fixed card number string in OVChipCardNumber and exposes both the raw string and the
 * wrapped value for tests.
 */
package nl.ns.plugin.taxi.booking.ui.test

import nl.ns.plugin.taxi.booking.domain.model.OVChipCardNumber

const val TEST_OV_CHIPCARD_NUMBER_VALUE = "3528887733449911"

private val ovChipCardNumber = OVChipCardNumber(TEST_OV_CHIPCARD_NUMBER_VALUE)

val TEST_OV_CHIPCARD_NUMBER
    get() = ovChipCardNumber
