/*
 * The paginator for the archive: its pages hold only chats whose archived flag is true.
 */
package ch.beekeeper.features.chat.ui.inbox.paginator

import ch.beekeeper.features.chat.cache.ChatsCache

class ArchiveItemsCachePaginator(cache: ChatsCache) : ChatsCachePaginator(cache, archived = true)
