package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

/**
 * Callbacks from the NS GO card view for the user actions it offers.
 */
interface NSGoCardViewInteraction {
    /**
     * Action button selected
     */
    fun onActionButtonSelected()

    /**
     * Open NS Go selected
     */
    fun onOpenNsGoSelected()

    /**
     * Register workplace selected
     */
    fun onRegisterWorkplaceSelected()

    /**
     * Add NS Go registration selected
     */
    fun onAddRegistrationSelected()
}
