/*
 * Defines three fixed ProductsUiSettings fixtures: every section expanded, every section
 * collapsed, and an alternating mix. They are kept private and exposed only through read-only
 * getter properties. The JvmName annotation sets the Java-facing class name for these top-level
 * declarations to ProductsUiSettingsKt.
 */
@file:JvmName("ProductsUiSettingsKt")

package nl.ns.feature.products.domain.model

private val testProductsUiSettingsExpanded: ProductsUiSettings =
    ProductsUiSettings(
        myTicketsSectionState = SectionState.EXPANDED,
        trainTicketsSectionState = SectionState.EXPANDED,
        supplementsSectionState = SectionState.EXPANDED,
        seasonTicketsSectionState = SectionState.EXPANDED,
        doorToDoorSectionState = SectionState.EXPANDED,
    )

private val testProductsUiSettingsCollapsed: ProductsUiSettings =
    ProductsUiSettings(
        myTicketsSectionState = SectionState.COLLAPSED,
        trainTicketsSectionState = SectionState.COLLAPSED,
        supplementsSectionState = SectionState.COLLAPSED,
        seasonTicketsSectionState = SectionState.COLLAPSED,
        doorToDoorSectionState = SectionState.COLLAPSED,
    )

/**
 * The mix starts collapsed and alternates, so the first, third and fifth sections are collapsed
 * and the second and fourth are expanded.
 */
private val testProductsUiSettingsMixed: ProductsUiSettings =
    ProductsUiSettings(
        myTicketsSectionState = SectionState.COLLAPSED,
        trainTicketsSectionState = SectionState.EXPANDED,
        supplementsSectionState = SectionState.COLLAPSED,
        seasonTicketsSectionState = SectionState.EXPANDED,
        doorToDoorSectionState = SectionState.COLLAPSED,
    )

/**
 * Each getter returns the same private instance on every access rather than building a new one.
 */
val TEST_PRODUCTS_UI_SETTINGS_COLLAPSED: ProductsUiSettings get() = testProductsUiSettingsCollapsed
val TEST_PRODUCTS_UI_SETTINGS_EXPANDED: ProductsUiSettings get() = testProductsUiSettingsExpanded
val TEST_PRODUCTS_UI_SETTINGS_MIXED: ProductsUiSettings get() = testProductsUiSettingsMixed
