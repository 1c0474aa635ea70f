package ch.beekeeper.features.chat.usecases.unreadmarker

import ch.beekeeper.features.chat.cache.ChatsCache
import io.reactivex.rxjava3.core.Observable

class ObserveUnreadMarkersUseCase(private val cache: ChatsCache) {

    /** Unread message counts by chat id, emitted again on every change. */
    operator fun invoke(): Observable<Map<String, Int>> = cache.unreadCounts
}
