/*
 * A single value holds at most one dialog, so showing one replaces another.
 */
package nl.ns.lib.welnetia.domain.model

/**
 * The dialog shown over a shared modality's details, or None.
 */
enum class SharedModalityDialog {
    None,
    RideDisabled,
    GeneralError,
    RevealActionLoginDialog,
    UpdateApp,
}
