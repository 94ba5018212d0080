/*
 * These are the concrete events that the manager publishes. Each is handled under its full class
 * name or its default name, such as "advancedEvent"; it is never handled under eventName.
 */
package com.elrifen.plugin.events

/**
 * An event the app names itself, with values that describe it.
 */
class AdvancedEvent(val eventName: String, val context: List<String> = emptyList()) : Event()

class ClickEvent(val selector: String, val context: List<String> = emptyList()) : Event()

class FormSubmitEvent(val selector: String, val context: List<String> = emptyList()) : Event()

class UpdateContentEvent(val content: String, val selector: String? = null) : Event()

class UpdateValuesEvent(val selector: String, val values: List<String>) : Event()
