package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider

/** Looks up a user's display name in the local profiles cache. */
class SimpleProfileLookupUseCase(private val namesByUserId: Map<String, String>) {

    operator fun invoke(userId: String): String? = namesByUserId[userId]

    class Provider(
        provider: javax.inject.Provider<SimpleProfileLookupUseCase>,
    ) : DestroyableProvider<SimpleProfileLookupUseCase>(provider)
}
