/*
 * Cuts the chats of one archive state into pages of PAGE_SIZE, newest activity first, filtering
 * and sorting the whole cache again on every call. For example, page 1 covers sorted positions 20
 * to 39.
 */
package ch.beekeeper.features.chat.ui.inbox.paginator

import ch.beekeeper.features.chat.cache.Chat
import ch.beekeeper.features.chat.cache.ChatsCache

/** Pages over the local chats cache, newest activity first. */
abstract class ChatsCachePaginator(private val cache: ChatsCache, private val archived: Boolean) {

    fun page(index: Int): List<Chat> = cache.chats
        .filter { it.archived == archived }
        .sortedByDescending { it.lastActivity }
        .drop(index * PAGE_SIZE)
        .take(PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 20
    }
}
