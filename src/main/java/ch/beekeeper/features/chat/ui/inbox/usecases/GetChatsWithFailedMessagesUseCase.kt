/*
 * Reads a copy of the failed-message chat ids at each subscription, since fromCallable defers the
 * read.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.cache.ChatsCache
import io.reactivex.rxjava3.core.Single

class GetChatsWithFailedMessagesUseCase(private val cache: ChatsCache) {

    operator fun invoke(): Single<Set<String>> = Single.fromCallable { cache.chatIdsWithFailedMessages.toSet() }
}
