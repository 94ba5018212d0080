/*
 * The two user actions the bottom bar reports: a tab click and a click on the booking message.
 */
package nl.ns.component.bottomnavigation

interface BottomNavigationBarInteraction {
    fun onTabClick(tab: Tab)

    fun onActiveBookingMessageClick()
}
