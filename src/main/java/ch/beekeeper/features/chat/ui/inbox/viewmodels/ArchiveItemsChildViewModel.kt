/*
 * Archive variant of the inbox item list view model. It passes every injected dependency to
 * BaseInboxItemsChildViewModel and supplies the archive cache paginator as the list's data source.
 * The list behaviour lives in the base class. This subclass only chooses the paginator, sets
 * isArchive to true and names its provider type, mirroring InboxItemsChildViewModel.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application

import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.ui.inbox.paginator.ArchiveItemsCachePaginator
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
 * parameter list. The archive paginator fills the paginator slot.
 */
class ArchiveItemsChildViewModel @Inject constructor(
    application: Application,
    schedulerProvider: SchedulerProvider,
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    groupChatLookupUseCaseProvider: GroupChatLookupUseCase.Provider,
    archiveItemsCachePaginator: ArchiveItemsCachePaginator,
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
    archiveItemsCachePaginator,
    getChatsWithFailedMessagesUseCase,
    observeUnreadMarkersUseCase,
    preferences,
    chatAnalytics,
    appLifecycleObserver,
    observeChatsConnectionBarUseCase,
) {

    /**
     * This flag and the paginator are the only differences from InboxItemsChildViewModel, which
     * sets it to false.
     */
    override val isArchive = true

    /**
     * Reports the nested Provider as this view model's provider class.
     */
    override fun getProviderClass() = Provider::class.java

    /**
     * Injectable factory that wraps the javax.inject provider for this view model in a
     * DestroyableProvider.
     */
    class Provider @Inject constructor(
        provider: javax.inject.Provider<ArchiveItemsChildViewModel>,
    ) : DestroyableProvider<ArchiveItemsChildViewModel>(provider)
}
