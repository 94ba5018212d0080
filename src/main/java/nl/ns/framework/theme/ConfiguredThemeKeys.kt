/*
 * Storage key under which the selected theme id is persisted.
 */
package nl.ns.framework.theme

const val KEY_SELECTED_THEME_ID = "KEY_SELECTED_THEME_ID"
