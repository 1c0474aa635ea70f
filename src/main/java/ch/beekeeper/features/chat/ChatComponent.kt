/*
 * Wires the chat feature by hand around one in-memory cache, with one set of preferences,
 * schedulers, analytics and lifecycle observer shared by both screens. The view model factories
 * take lambdas as providers. Lambdas that return a field hand out the shared instance, while those
 * that call a constructor build a new paginator or use case each time they run. The lookup use
 * cases sit in destroyable providers, so each keeps one instance until destroyed. ChatFragment
 * picks the inbox or archive provider and calls get().
 */
package ch.beekeeper.features.chat

import android.app.Application
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.cache.ChatsCache
import ch.beekeeper.features.chat.ui.inbox.paginator.ArchiveItemsCachePaginator
import ch.beekeeper.features.chat.ui.inbox.paginator.InboxItemsCachePaginator
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveItemsChildViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveItemsChildViewModel_Factory
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItemsChildViewModel_Factory
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase

/**
 * The app's object graph, written by hand: the view models come from their generated factories,
 * handed out by their Providers.
 */
class ChatComponent(application: Application) {

    /**
     * Public: putSampleChats fills this and userPreferences directly, and every use case below
     * reads this same instance.
     */
    val chatsCache = ChatsCache()
    val userPreferences = UserPreferences()

    private val schedulerProvider = SchedulerProvider()
    private val chatAnalytics = ChatAnalytics()
    /**
     * Registers for activity callbacks as it is built, so building the component in
     * Application.onCreate lets it count every activity start.
     */
    private val appLifecycleObserver = AppLifecycleObserver(application)
    /**
     * Constructing a DestroyableProvider registers it by class, which lets
     * DestroyableProvider.destroy find it later. The use case gets the cache's own name map rather
     * than a copy, so names added later are found.
     */
    private val simpleProfileLookupUseCaseProvider =
        SimpleProfileLookupUseCase.Provider { SimpleProfileLookupUseCase(chatsCache.profileNames) }
    private val groupChatLookupUseCaseProvider =
        GroupChatLookupUseCase.Provider { GroupChatLookupUseCase(chatsCache.groupChatNames) }

    val inboxItemsChildViewModelProvider = InboxItemsChildViewModel.Provider(
        InboxItemsChildViewModel_Factory.create(
            { application }, { schedulerProvider }, { simpleProfileLookupUseCaseProvider },
            { groupChatLookupUseCaseProvider }, { InboxItemsCachePaginator(chatsCache) },
            { GetChatsWithFailedMessagesUseCase(chatsCache) }, { ObserveUnreadMarkersUseCase(chatsCache) },
            { userPreferences }, { chatAnalytics }, { appLifecycleObserver },
            { ObserveChatsConnectionBarUseCase(application) },
        )
    )

    val archiveItemsChildViewModelProvider = ArchiveItemsChildViewModel.Provider(
        ArchiveItemsChildViewModel_Factory.create(
            { application }, { schedulerProvider }, { simpleProfileLookupUseCaseProvider },
            { groupChatLookupUseCaseProvider }, { ArchiveItemsCachePaginator(chatsCache) },
            { GetChatsWithFailedMessagesUseCase(chatsCache) }, { ObserveUnreadMarkersUseCase(chatsCache) },
            { userPreferences }, { chatAnalytics }, { appLifecycleObserver },
            { ObserveChatsConnectionBarUseCase(application) },
        )
    )
}
