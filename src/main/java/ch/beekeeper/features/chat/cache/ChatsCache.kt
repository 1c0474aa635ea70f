package ch.beekeeper.features.chat.cache

import io.reactivex.rxjava3.subjects.BehaviorSubject

data class Chat(
    val id: String,
    val memberIds: List<String>,
    val isGroup: Boolean,
    val archived: Boolean,
    val lastActivity: Long,
)

/** The local chats cache, in memory. Filling it from the server is not part of this feature. */
class ChatsCache {
    val chats: MutableList<Chat> = mutableListOf()
    val profileNames: MutableMap<String, String> = mutableMapOf()
    val groupChatNames: MutableMap<String, String> = mutableMapOf()
    val unreadCounts: BehaviorSubject<Map<String, Int>> = BehaviorSubject.createDefault(emptyMap())
    val chatIdsWithFailedMessages: MutableSet<String> = mutableSetOf()
}
