/*
 * Koin module that gives NotificationsViewModel its two use cases and builds GetPushMessages from
 * a PushMessagingRepository, which has to be defined in another loaded module.
 */
@file:JvmName("NotificationListModuleKt")

package nl.ns.plugin.notification.list.di

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.plugin.notification.list.NotificationsViewModel
import nl.ns.plugin.notification.list.usecase.GetPushMessages
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationListModule =
    module {
        // The view model is kept in its owner's ViewModelStore, so it outlives configuration
        // changes.
        viewModel {
            NotificationsViewModel(
                getPushMessages = get<GetPushMessages>(),
                getConfiguredLanguage = get<GetConfiguredLanguage>(),
            )
        }

        // A factory makes a new GetPushMessages every time it is resolved.
        factory {
            GetPushMessages(
                pushMessagingRepository = get<PushMessagingRepository>(),
            )
        }
    }
