/*
 * Builds the list rows for the inbox or the archive. loadNextPage reads one page off the main
 * thread, titles each chat and appends the page to titledChats. items combines that list with the
 * unread counts and with the failed-message ids, which are read again on each return to the
 * foreground. Subclasses say whether they serve the archive and which provider owns them, so
 * release() can destroy this instance there.
 */
package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.cache.Chat
import ch.beekeeper.features.chat.ui.inbox.paginator.ChatsCachePaginator
import ch.beekeeper.features.chat.ui.inbox.usecases.ChatsConnectionBarState
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.ObserveChatsConnectionBarUseCase
import ch.beekeeper.features.chat.usecases.unreadmarker.ObserveUnreadMarkersUseCase
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

data class InboxItem(val chatId: String, val title: String, val unreadCount: Int, val hasFailedMessages: Boolean)

/**
 * The chats list of the inbox or the archive: a page of chats at a time from the paginator, each
 * titled, with its unread count and failed-message mark.
 */
abstract class BaseInboxItemsChildViewModel(
    application: Application,
    private val schedulerProvider: SchedulerProvider,
    private val simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    private val groupChatLookupUseCaseProvider: GroupChatLookupUseCase.Provider,
    private val paginator: ChatsCachePaginator,
    getChatsWithFailedMessagesUseCase: GetChatsWithFailedMessagesUseCase,
    observeUnreadMarkersUseCase: ObserveUnreadMarkersUseCase,
    private val preferences: UserPreferences,
    private val chatAnalytics: ChatAnalytics,
    appLifecycleObserver: AppLifecycleObserver,
    observeChatsConnectionBarUseCase: ObserveChatsConnectionBarUseCase,
) : AndroidViewModel(application) {

    abstract val isArchive: Boolean

    abstract fun getProviderClass(): Class<out DestroyableProvider<*>>

    private val disposables = CompositeDisposable()
    /**
     * Holds every page loaded so far, with titles. It has no value until the first page lands, so
     * items emits nothing and the screen shows its skeleton until then.
     */
    private val titledChats = BehaviorSubject.create<List<Pair<Chat, String>>>()
    private var loadedPages = 0
    /**
     * Together these make loadNextPage a no-op while a page is in flight or after a short page has
     * arrived.
     */
    private var loadingPage = false
    private var lastPageLoaded = false

    /**
     * combineLatest waits for all three sources. The unread counts and the foreground stream emit
     * at once, so the first page decides when rows appear.
     */
    val items: Observable<List<InboxItem>> = Observable.combineLatest(
        titledChats,
        observeUnreadMarkersUseCase(),
        // Read each time the list is shown, and again whenever the app returns to the foreground.
        appLifecycleObserver.observeForeground().startWithItem(Unit)
            .switchMapSingle { getChatsWithFailedMessagesUseCase().subscribeOn(schedulerProvider.io) },
    ) { chats, unreadCounts, failedChatIds ->
        chats.map { (chat, title) -> InboxItem(chat.id, title, unreadCounts[chat.id] ?: 0, chat.id in failedChatIds) }
    }.observeOn(schedulerProvider.main)

    val connectionBarState: Observable<ChatsConnectionBarState> = observeChatsConnectionBarUseCase()
        .observeOn(schedulerProvider.main)

    /**
     * Must run after the fields above are set; moved above them, it would touch null fields.
     */
    init {
        loadNextPage()
    }

    fun loadNextPage() {
        if (loadingPage || lastPageLoaded) return
        loadingPage = true
        disposables.add(
            Single.fromCallable { paginator.page(loadedPages).map { it to titleOf(it) } }
                .subscribeOn(schedulerProvider.io)
                .observeOn(schedulerProvider.main)
                .subscribe { page ->
                    if (loadedPages++ == 0) chatAnalytics.trackChatListShown(isArchive)
                    // A page shorter than PAGE_SIZE ends paging. With 25 chats, page 0 has 20 and
                    // page 1 has 5, so a third call does nothing. With exactly 20, page 1 comes
                    // back empty first.
                    lastPageLoaded = page.size < ChatsCachePaginator.PAGE_SIZE
                    loadingPage = false
                    titledChats.onNext(titledChats.value.orEmpty() + page)
                }
        )
    }

    /** Stops the work and releases this view model through its own provider. */
    fun release() {
        // clear() stops a page load still running, so its result never reaches titledChats.
        disposables.clear()
        DestroyableProvider.destroy(getProviderClass())
    }

    private fun titleOf(chat: Chat): String = if (chat.isGroup) {
        groupChatLookupUseCaseProvider.get()(chat.id)
    } else {
        // A direct chat is named after its first member who is not the signed-in user. With userId
        // me, chat carol with members carol and me gives Carol. A missing name gives an empty
        // title.
        chat.memberIds.firstOrNull { it != preferences.userId }?.let { simpleProfileLookupUseCaseProvider.get()(it) }
    }.orEmpty()
}
