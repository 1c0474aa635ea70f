/*
 * Main inbox variant of the inbox item list view model. It passes every injected dependency to
 * BaseInboxItemsChildViewModel and supplies the inbox cache paginator as the list's data source.
 * The list behaviour lives in the base class. This subclass only chooses the paginator, sets
 * isArchive to false and names its provider type, mirroring ArchiveItemsChildViewModel.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application

import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase

import javax.inject.Inject

/**
 * Arguments are forwarded to the base constructor by position, so their order must match its
 * parameter list. The inbox paginator fills the paginator slot.
 */
class InboxItemsChildViewModel @Inject constructor(
    application: Application,
    schedulerProvider: SchedulerProvider,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    groupChatLookupUseCaseProvider: GroupChatLookupUseCase.Provider,
    inboxItemsCachePaginator: InboxItemsCachePaginator,
    getChatsWithFailedMessagesUseCase: GetChatsWithFailedMessagesUseCase,
    observeUnreadMarkersUseCase: ObserveUnreadMarkersUseCase,
    preferences: UserPreferences,
    chatAnalytics: ChatAnalytics,
    appLifecycleObserver: AppLifecycleObserver,
    observeChatsConnectionBarUseCase: ObserveChatsConnectionBarUseCase,
) : BaseInboxItemsChildViewModel(
    application,
    schedulerProvider,
    simpleProfileLookupUseCaseProvider,
    groupChatLookupUseCaseProvider,
    inboxItemsCachePaginator,
    getChatsWithFailedMessagesUseCase,
    observeUnreadMarkersUseCase,
    preferences,
    chatAnalytics,
    appLifecycleObserver,
    observeChatsConnectionBarUseCase,
) {

    /**
     * This flag and the paginator are the only differences from ArchiveItemsChildViewModel, which
     * sets it to true.
     */
    override val isArchive: Boolean = false

    /**
     * Reports the nested Provider as this view model's provider class.
     */
    override fun getProviderClass() = Provider::class.java

    /**
     * Injectable factory that wraps the javax.inject provider for this view model in a
     * DestroyableProvider.
     */
    class Provider @Inject constructor(
        provider: javax.inject.Provider<InboxItemsChildViewModel>,
    ) : DestroyableProvider<InboxItemsChildViewModel>(provider)
}
