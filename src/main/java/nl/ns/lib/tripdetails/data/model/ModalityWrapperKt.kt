/*
 * Holds one prebuilt ModalityWrapper around TEST_MODALITY_CARD_RESPONSE, and JvmName sets the
 * class name that Java code sees.
 */
@file:JvmName("ModalityWrapperKt")

package nl.ns.lib.tripdetails.data.model

import nl.ns.lib.tripdetails.data.model.modality.TEST_MODALITY_CARD_RESPONSE

val TEST_MODALITY_WRAPPER = ModalityWrapper(modalityCard = TEST_MODALITY_CARD_RESPONSE)
