package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider

/** Looks up a group chat's name in the local cache. */
class GroupChatLookupUseCase(private val namesByChatId: Map<String, String>) {

    operator fun invoke(chatId: String): String? = namesByChatId[chatId]

    class Provider(
        provider: javax.inject.Provider<GroupChatLookupUseCase>,
    ) : DestroyableProvider<GroupChatLookupUseCase>(provider)
}
