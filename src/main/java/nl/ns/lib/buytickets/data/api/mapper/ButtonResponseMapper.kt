/*
 * Copies the text and loading screen-reader text into Button by position, so their order must
 * match its constructor.
 */
package nl.ns.lib.buytickets.data.api.mapper

import nl.ns.lib.buytickets.data.api.response.ButtonResponse
import nl.ns.lib.buytickets.domain.model.Button

internal fun ButtonResponse.toButton(): Button = Button(text, loadingContentScreenReaderText)
