/*
 * Turns connectivity callbacks into connection bar states. The stream starts with whether a
 * network is active, then follows the default network's callbacks and drops repeats. Online maps
 * to a hidden bar, offline to the offline label, icon and colour.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ch.beekeeper.features.chat.R
import io.reactivex.rxjava3.core.Observable

/**
 * The colour is a composable lambda because colorResource needs a composition. The default state
 * is hidden, with no label or icon.
 */
data class ChatsConnectionBarState(
    val label: Int? = null,
    val iconRes: Int? = null,
    val contentColorProvider: @Composable () -> Color = { Color.Unspecified },
    val visible: Boolean = false,
)

/** Maps the device's connectivity to the connection bar: shown while offline, hidden while online. */
class ObserveChatsConnectionBarUseCase(private val context: Context) {

    operator fun invoke(): Observable<ChatsConnectionBarState> = Observable.create<Boolean> { emitter ->
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = emitter.onNext(true)
            override fun onLost(network: Network) = emitter.onNext(false)
        }
        // Emitted before registering, so subscribers get a value even if no callback fires.
        emitter.onNext(connectivityManager.activeNetwork != null)
        connectivityManager.registerDefaultNetworkCallback(callback)
        // Unregisters the callback when the subscriber disposes.
        emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().map { online ->
        if (online) {
            ChatsConnectionBarState()
        } else {
            ChatsConnectionBarState(
                label = R.string.chats_connection_bar_offline,
                iconRes = R.drawable.ic_chats_offline,
                contentColorProvider = { colorResource(R.color.message_bar_content) },
                visible = true,
            )
        }
    }
}
