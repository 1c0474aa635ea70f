/*
 * Builds the object graph in onCreate; reading component before that throws, since it is lateinit.
 */
package ch.beekeeper.features.chat

import android.app.Application

class ChatApplication : Application() {

    lateinit var component: ChatComponent
        private set

    override fun onCreate() {
        super.onCreate()
        component = ChatComponent(this)
    }
}
