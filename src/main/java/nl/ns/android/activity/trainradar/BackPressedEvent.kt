/*
 * Empty class with no members; instances carry nothing but their type.
 */
package nl.ns.android.activity.trainradar

class BackPressedEvent
