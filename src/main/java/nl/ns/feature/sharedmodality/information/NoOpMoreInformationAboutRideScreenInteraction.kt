/*
 * More-information interaction that ignores close, exit and option clicks, for screens needing no
 * behaviour.
 */
package nl.ns.feature.sharedmodality.information

object NoOpMoreInformationAboutRideScreenInteraction : MoreInformationAboutRideScreenInteraction {
    override fun onCloseClicked() = Unit

    override fun onExitClicked() = Unit

    override fun onInformationOptionClicked(informationOption: InformationOption) = Unit
}
