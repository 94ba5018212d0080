/*
 * Holds error messages shared by the class-change use cases, and JvmName fixes the name of the
 * Java facade class.
 */
@file:JvmName("ExecuteClassChangeKt")

package nl.ns.lib.classchange.domain.usecase

const val CARD_IS_NEEDED = "To get the class status a card is needed"

const val OV_PAS_MTOKEN_IS_NEEDED = "To get the class status for OV-pas mToken is needed"

const val EMV_IS_NOT_SUPPORTED_FOR_CLASS_CHANGE = "EMV is not supported for Class Change"
