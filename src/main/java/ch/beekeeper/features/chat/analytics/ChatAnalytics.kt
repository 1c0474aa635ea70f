package ch.beekeeper.features.chat.analytics

import android.util.Log

/** Stand-in for the analytics backend, which is not part of this feature: events go to Logcat. */
class ChatAnalytics {

    fun trackChatListShown(isArchive: Boolean) {
        Log.i(TAG, "chat_list_shown: " + if (isArchive) "archive" else "inbox")
    }

    companion object {
        const val TAG = "ChatAnalytics"
    }
}
