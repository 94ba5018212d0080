/*
 * Sends class switches and class-status lookups to one of two card data sources, picked by the
 * card's type, and passes the stored class-switch timestamp straight through to the preferences
 * source. Consumer OV-chipcards go to the flex source and business OV-chipcards go to the business
 * source. EMV and OV Pas cards cannot be switched, and they get no status. The repository keeps no
 * state of its own, so calls can come in any order.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.repository

import java.util.Date
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.BusinessClassSwitchDataSource
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.ClassSwitchPreferencesDataSource
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.data.source.FlexClassSwitchDataSource
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.repository.ClassSwitchRepository
import nl.ns.feature.mijnns.legacy.customerapi.ClassStatus
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.response.auth.ClassSwitchResult
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Implementation of [ClassSwitchRepository].
 *
 * @property classSwitchPreferencesDataSource an instance of [ClassSwitchPreferencesDataSource] for handling shared preferences
 * @property flexClassSwitchDataSource an instance of [FlexClassSwitchDataSource] for handling flex card class switches
 * @property businessClassSwitchDataSource an instance of [BusinessClassSwitchDataSource] for handling business card class switches
 */
internal class ClassSwitchRepositoryImpl(
    private val classSwitchPreferencesDataSource: ClassSwitchPreferencesDataSource,
    private val flexClassSwitchDataSource: FlexClassSwitchDataSource,
    private val businessClassSwitchDataSource: BusinessClassSwitchDataSource
) : ClassSwitchRepository {

    /**
     * The when has no else branch, so every CardType value needs its own case here before the code
     * compiles.
     */
    override suspend fun executeClassSwitch(
        myOvChipcard: MyOvChipcard,
        newClassType: ClassType,
        classSwitchDuration: ClassSwitchDuration,
        endDate: Date?
    ): ClassSwitchResult = when (myOvChipcard.cardType) {
        // The duration and the nullable end date are forwarded unchanged; each data source turns
        // the end date into the request format itself.
        CardType.OV_CHIPCARD_CONSUMER -> flexClassSwitchDataSource.executeClassSwitch(myOvChipcard, newClassType, classSwitchDuration, endDate)
        CardType.OV_CHIPCARD_BUSINESS -> businessClassSwitchDataSource.executeClassSwitch(myOvChipcard, newClassType, classSwitchDuration, endDate)
        // Throws before any network call, so callers must filter out EMV and OV Pas cards or catch
        // IllegalArgumentException.
        CardType.EMV -> throw IllegalArgumentException("You cannot switch classes with EMV cards.")
        CardType.OV_PAS_CONSUMER,
        CardType.OV_PAS_BUSINESS -> throw IllegalArgumentException("You cannot switch classes with OV Pas cards currently.")
    }

    /**
     * For card types that cannot switch, this returns null rather than throwing, so a status
     * lookup never fails on card type alone.
     */
    override suspend fun getClassStatus(card: MyOvChipcard): ClassStatus? = when (card.cardType) {
        CardType.OV_CHIPCARD_CONSUMER -> flexClassSwitchDataSource.getClassStatus(card)
        CardType.OV_CHIPCARD_BUSINESS -> businessClassSwitchDataSource.getClassStatus(card)
        CardType.EMV,
        CardType.OV_PAS_CONSUMER,
        CardType.OV_PAS_BUSINESS -> null
    }

    /**
     * No default or conversion is applied here; the value is whatever the preferences source
     * reports.
     */
    override suspend fun getClassSwitchTimestamp(): Long {
        return classSwitchPreferencesDataSource.getClassSwitchTimestamp()
    }

    override suspend fun setClassSwitchTimestamp(timestamp: Long) {
        classSwitchPreferencesDataSource.setClassSwitchTimestamp(timestamp)
    }
}
