package ch.beekeeper.sdk.core.preferences

class UserPreferences {
    /** The signed-in user's id. */
    var userId: String? = null
}
