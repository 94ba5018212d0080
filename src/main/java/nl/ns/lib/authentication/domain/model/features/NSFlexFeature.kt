package nl.ns.lib.authentication.domain.model.features

/**
 * Information about the NSFlex feature for the current customer.
 *
 * @property type The [CustomerFeatureType] enum value.
 * @property accountType The [AccountType] enum value.
 * @property cards a collection of [ConsumerOVChipCard]s.
 */
data class NSFlexFeature(
    override val type: CustomerFeatureType = CustomerFeatureType.NSFLEX,
    override val accountType: AccountType,
    val cards: List<ConsumerOVChipCard>
) : CustomerFeature()
