/*
 * Defines two fixed Explainer sample values that differ only in bulletPoints, one null and one
 * with two entries. The JvmName annotation sets the Java-facing class name of these top-level
 * values to ExplainerKt.
 */
@file:JvmName("ExplainerKt")

package nl.ns.lib.buytickets.domain.model

/**
 * The text embeds <br> tags, so line breaks appear only if a consumer renders it as markup.
 * bulletPoints is null here.
 */
val TEST_EXPLAINER = Explainer(
    title = "Peak and off-peak hours",
    text = "You can travel at any moment with the tickets in this order, so both on peak and off-peak hours." +
            "<br><br> What are off-peak hours?<br>" +
            "On weekdays between 9:00 a.m. and 4:00 p.m., before 6:30 a.m. and after 6:30 p.m. " +
            "On weekends and holidays, off-peak hours apply all day (excluding Kingsday).",
    bulletPoints = null,
    altText = "More information",
    buttonText = "Close",
)

/**
 * Title, text, altText and buttonText match TEST_EXPLAINER, so any rendering difference comes from
 * the two bullet points alone.
 */
val TEST_EXPLAINER_WITH_BULLET_POINTS = Explainer(
    title = "Peak and off-peak hours",
    text = "You can travel at any moment with the tickets in this order, so both on peak and off-peak hours." +
            "<br><br> What are off-peak hours?<br>" +
            "On weekdays between 9:00 a.m. and 4:00 p.m., before 6:30 a.m. and after 6:30 p.m. " +
            "On weekends and holidays, off-peak hours apply all day (excluding Kingsday).",
    bulletPoints = listOf(
        "My first bullet point",
        "My second bullet point",
    ),
    altText = "More information",
    buttonText = "Close",
)
