/*
 * Builds one fixed ModalityCard when the file is first loaded; JvmName lets Java callers reach it
 * through class ModalityCardKt.
 */
@file:JvmName("ModalityCardKt")

package nl.ns.lib.tripdetails.domain.model

import java.time.ZonedDateTime

/**
 * run lets the local time be declared first, and the card the block returns becomes the property
 * value.
 */
val TEST_MODALITY_CARD = run {
	val time = Time("12:51", null, Time.Status.NORMAL)
	// The duration of 59 min matches both the Progress span and the stop times, 11:52 to 12:51.
	ModalityCard(
		type = ModalityCard.Type.SHARED_SCOOTER,
		status = ModalityCard.Status.NORMAL,
		duration = "59 min",
		progress = Progress(
			start = ZonedDateTime.parse("2025-05-26T11:52:00+01:00[Europe/Amsterdam]"),
			end = ZonedDateTime.parse("2025-05-26T12:51:00+01:00[Europe/Amsterdam]"),
		),
		origin = OriginDestination(
			track = null,
			platform = null,
			stop = "Boxtel",
			time = Time("11:52", null, Time.Status.NORMAL),
			location = "Straat 67",
		),
		destination = OriginDestination(
			track = null,
			platform = null,
			stop = "Eindhoven",
			time = time,
			location = "Adres",
		),
		title = "Deel scooter",
		subTitle = null,
		rush = null,
		routeLine = null,
		stops = null,
		messages = emptyList(),
	)
}
