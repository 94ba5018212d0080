/*
 * Builds the side navigation menu as an ordered list of top-level items. Most of them are
 * CompositeMenuItem groups holding ClickableMenuItem entries, each tied to one activity class.
 * createMenu calls the private builders in a fixed order, and that order is the order of sections
 * in the result. Some entries depend on checks made at build time: a travel-assistance login
 * preference, developer options, or a feature flag. Entries that need extra intent data are
 * anonymous ClickableMenuItem subclasses overriding enrichtIntent.
 */
package nl.ns.android.activity.sidenavigation.menu.framework

import android.app.Activity
import android.content.Intent

import nl.ns.android.activity.R
import nl.ns.android.activity.choosetaxi.ChooseTaxiActivity
import nl.ns.android.activity.feedbackKto.FeedbackKto3Activity
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.news.NewsListActivity
import nl.ns.android.activity.personalassistance.overview.PasBookingOverviewActivity
import nl.ns.android.activity.service.ServiceActivity
import nl.ns.android.activity.service.ServiceEnum
import nl.ns.android.activity.settings.SettingsActivity
import nl.ns.android.activity.settings.developeroptions.DeveloperOptionsActivity
import nl.ns.android.activity.sidenavigation.menu.ServiceMenuNavigation
import nl.ns.android.activity.sidenavigation.menu.accounts.OvfietsMenuItem
import nl.ns.android.activity.trainradar.TrainRadarActivity
import nl.ns.android.featuretoggle.RuntimeBehavior
import nl.ns.android.mobiletickets.eticketshop.ETicketShopActivity
import nl.ns.android.mobiletickets.viewtickets.ViewMobileTicketActivity
import nl.ns.android.ui.directcontact.SwappActivity
import nl.ns.android.ui.mijnns.MijnNsActivity
import nl.ns.android.ui.subscriptions.SubscriptionsActivity
import nl.ns.android.util.PreferencesDeveloperOptions
import nl.ns.commonandroid.util.functional.FArrayList
import nl.ns.lib.featuretoggle.domain.FeatureFlag

object MenuFactory {

	/**
	 * Public tag values, the same kind of string that MenuItem.getMenuItem takes to find an item.
	 */
	const val KTO_QUESTIONNAIRE_TAG = "KtoQuestionnaireMenuItem"
	const val MIJN_NS_TAG = "mijnNs"
	const val TREIN_RADAR_TAG = "TreinRadar"
	const val NIEUWS_TAG = "nieuws"
	const val TICKETS_TAG = "TicketsMenuItem"

	/**
	 * Create menu
	 */
	fun createMenu(activity: Activity): List<MenuItem> {
		// The optional entries are added through ?.let, so a null builder result is skipped
		// instead of being added to the list.
		val sideMenu: MutableList<MenuItem> = FArrayList<MenuItem>().also { list ->
			createMijnNSMenuItem(activity)?.let {
				list.add(it)
			}
			// Null unless the travel-assistance login preference is set, so no entry is shown in
			// that case.
			createTravelAssistanceMenuItem(activity)?.let {
				list.add(it)
			}
		}

		// Add Ticketshop Sub-menu
		sideMenu.add(CompositeMenuItem("ticketsShopMenuItem").also {
			// Order within the ticket group is my tickets, e-ticketshop, then subscriptions.
			it.addMenuItem(createTicketsMenu(activity))
			it.addMenuItem(createETicketShopMenu(activity))
			it.addMenuItem(createSubscriptionsMenu(activity))
		})

		// Add Diensten Sub-menu
		sideMenu.add(createServicesMenu(activity))

		// Add Instellingen Sub-menu
		sideMenu.add(createSettingsMenu(activity))

		// Add Algemeen Sub-menu
		sideMenu.add(createAlgemeenMenu(activity))

		// Resulting order: the Mijn NS group, travel assistance when present, the ticket group,
		// services, settings, then the general group.
		return sideMenu
	}

	/**
	 * Travel assistant menu item That will show only if the user is logged in with assistant account
	 */
	private fun createTravelAssistanceMenuItem(activity: Activity): ClickableMenuItem? {
		// Read only when the menu is built, so a later login adds no entry until createMenu runs
		// again.
		return if (MijnNsPreferencesImpl.isReisassistentieIngelogd()) {
			// Title and accessibility text use the same string resource.
			ClickableMenuItem(
					R.string.menu_item_travelassistance,
					R.string.menu_item_travelassistance,
					R.drawable.icon_menu_transactions,
					PasBookingOverviewActivity::class.java,
					activity,
					"classSwitchMenuItem"
			)
		} else null
	}

	/**
	 * Create MijnNS Menu
	 */
	private fun createMijnNSMenuItem(activity: Activity): AbstractMenuItem? {
		// Wraps the single Mijn NS entry in its own composite, and the entry carries MIJN_NS_TAG.
		return CompositeMenuItem("mijnNsCompositeMenuItem").addMenuItem(
				ClickableMenuItem(
						R.string.menu_item_mijn_ns,
						R.string.menu_item_mijn_ns,
						R.drawable.icon_menu_mijnns,
						MijnNsActivity::class.java,
						activity,
						MIJN_NS_TAG
				)
		)
	}

	/**
	 * Create Settings Menu
	 */
	private fun createSettingsMenu(activity: Activity): CompositeMenuItem {
		return CompositeMenuItem("Settings").also {
			it.addMenuItem(
					ClickableMenuItem(
							R.string.menu_item_settings,
							R.string.menu_settings_accessibility,
							R.drawable.icon_menu_settings,
							SettingsActivity::class.java,
							activity,
							"InstellingenMenuItem"
					)
			)
			// The developer options entry is added only when that preference is on, and always
			// after the settings entry.
			if (PreferencesDeveloperOptions.isDeveloperOptionsEnabled()) {
				// Passes null for the icon, so this entry has no drawable.
				it.addMenuItem(
						ClickableMenuItem(
								R.string.menu_items_developer_options,
								R.string.menu_items_developer_options,
								null,
								DeveloperOptionsActivity::class.java,
								activity,
								"DevelopmentMenuItem"
						)
				)
			}
		}
	}

	/**
	 * Create Service Menu
	 */
	private fun createServicesMenu(activity: Activity): CompositeMenuItem {

		// Order within services is news, train radar, OV-fiets, then taxi.
		return CompositeMenuItem("Services").also {
			it.addMenuItem(
					ClickableMenuItem(
							R.string.menu_item_news_offers,
							R.string.menu_news_offers_accessibility,
							R.drawable.icon_menu_news,
							NewsListActivity::class.java,
							activity,
							NIEUWS_TAG
					)
			)
			it.addMenuItem(
					ClickableMenuItem(
							R.string.menu_item_train_radar,
							R.string.menu_train_radar_accessibility,
							R.drawable.icon_menu_radar,
							TrainRadarActivity::class.java,
							activity,
							TREIN_RADAR_TAG
					)
			)
			// OvfietsMenuItem is given no activity class, unlike the ClickableMenuItem entries
			// around it.
			it.addMenuItem(
					OvfietsMenuItem(
							R.string.menu_item_ovfiets,
							R.string.menu_item_ovfiets,
							R.drawable.icon_menu_ovfiets,
							activity
					)
			)
			it.addMenuItem(
					ClickableMenuItem(
							R.string.menu_item_book_taxi,
							R.string.menu_book_taxi_accessibility,
							R.drawable.icon_menu_taxi,
							ChooseTaxiActivity::class.java,
							activity,
							"ChooseTaxi"
					)
			)
		}
	}

	/**
	 * Create Tickets Menu
	 */
	private fun createTicketsMenu(activity: Activity) =
			ClickableMenuItem(
					R.string.menu_item_my_tickets,
					R.string.menu_my_tickets_accessibility,
					R.drawable.icon_menu_ticket,
					ViewMobileTicketActivity::class.java,
					activity,
					TICKETS_TAG
			)

	/**
	 * Create Te Eticketshop Menu
	 */
	private fun createETicketShopMenu(activity: Activity) =
			ClickableMenuItem(
					R.string.menu_item_eticketshop,
					R.string.menu_item_eticketshop,
					R.drawable.icon_menu_shop,
					ETicketShopActivity::class.java,
					activity,
					"ETicketSgop"
			)

	/**
	 * Create Subscription Menu
	 */
	private fun createSubscriptionsMenu(activity: Activity) =
			ClickableMenuItem(
					R.string.menu_item_subscriptions,
					R.string.menu_item_subscriptions,
					R.drawable.icon_menu_subscriptions,
					SubscriptionsActivity::class.java,
					activity,
					"AbonnementenMenuItem"
			)

	/**
	 * Create Algemeen menu
	 */
	private fun createAlgemeenMenu(activity: Activity): CompositeMenuItem {
		return CompositeMenuItem("AlgemeenMenu").also {

			// The SWAPP entry comes first in the general group, but only when its feature flag is
			// on at build time.
			if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.SWAPP)) {
				it.addMenuItem(
						ClickableMenuItem(
								R.string.menu_item_swapp,
								R.string.menu_swapp_accessibility,
								R.drawable.icon_menu_whatsapp,
								SwappActivity::class.java,
								activity,
								"OverlastMenuItem"
						)
				)
			}

			// Both entries in this chain open ServiceActivity.
			it.addMenuItem(object : ClickableMenuItem(
					R.string.menu_item_customer_service,
					R.string.menu_customer_service_accessibility,
					R.drawable.icon_menu_customerservice,
					ServiceActivity::class.java,
					activity,
					"KlantenServiceMenuItem"
			) {
				// The ServiceEnum extra added here is the only difference from the next entry's
				// intent, besides the menu item itself.
				override fun enrichtIntent(intent: Intent) {
					ServiceMenuNavigation.addExtraDataFor(intent, ServiceEnum.KLANTENSERVICE)
				}
			}).addMenuItem(object : ClickableMenuItem(
					R.string.menu_item_app_support,
					R.string.menu_app_support_accessibility,
					R.drawable.icon_menu_support,
					ServiceActivity::class.java,
					activity,
					"AboutThisAppMenuItem"
			) {
				// Marks the intent with OVERDEZEAPP instead of KLANTENSERVICE.
				override fun enrichtIntent(intent: Intent) {
					ServiceMenuNavigation.addExtraDataFor(intent, ServiceEnum.OVERDEZEAPP)
				}
			})


			// Appended last in the general group, and only when the feature flag is on.
			if (RuntimeBehavior.isFeatureEnabled(FeatureFlag.KTO_QUESTIONNAIRE)) {
				it.addMenuItem(createKto3MenuItem(activity))
			}
		}
	}

	/**
	 * Create Kto Feedback menu
	 */
	private fun createKto3MenuItem(activity: Activity) =
			object : ClickableMenuItem(
					R.string.menu_item_how_is_your_journey,
					R.string.menu_item_how_is_your_journey,
					R.drawable.icon_menu_kto,
					FeedbackKto3Activity::class.java,
					activity,
					KTO_QUESTIONNAIRE_TAG
			) {
				// Puts TRIGGER with the value menuButton into the intent for FeedbackKto3Activity.
				override fun enrichtIntent(intent: Intent) {
					intent.putExtra("TRIGGER", "menuButton")
				}
		}
}
