/*
 * Groups the detail rows shown under one section type's header.
 */
package nl.ns.feature.mijnns.account.accountdetails

data class DetailSection(val type: DetailSectionType, val items: List<DetailItem>)
