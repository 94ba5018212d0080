/*
 * Declares a contract for reading and recording whether a button has been clicked.
 */
package nl.ns.lib.homepage.domain.usecase

interface PersonalDisruptionsClickObserver {
    fun isButtonClicked(): Boolean
    fun storeButtonAsClicked()
}
