/*
 * Two GiveCoTravelRequest constants that differ only in card type, BUSINESS versus CONSUMER;
 * JvmName fixes the name of the Java class that holds them.
 */
@file:JvmName("GiveCoTravelRequestKt")

package nl.ns.plugin.cotraveldiscount.data.api.request

val TEST_GIVE_DISCOUNT_SUCCESSFUL_BODY_REQUEST = GiveCoTravelRequest(
	checkStudentProduct = false,
	cardNumber = "12345",
	cardType = "BUSINESS"
)

val TEST_CONSUMER_GIVE_DISCOUNT_SUCCESSFUL_BODY_REQUEST = GiveCoTravelRequest(
	checkStudentProduct = false,
	cardNumber = "12345",
	cardType = "CONSUMER"
)
