/*
 * String constants naming screen types, compiled into a Java facade class named ScreenResponseKt
 * by the JvmName annotation.
 */
@file:JvmName("ScreenResponseKt")

package nl.ns.plugin.cotraveldiscount.data.api.response

const val GIVE_OR_RECEIVE_DISCOUNT_TEMPLATE = "GiveOrReceiveCoTravelDiscountScreen"
const val GIVE_OR_RECEIVE_DISCOUNT_UPDATE = "GiveOrReceiveCoTravelDiscountUpdateScreen"
const val GIVE_OR_RECEIVE_DISCOUNT_UPDATE_TEST = "GiveCoTravelDiscountScreen"
