/*
 * Draws the chat connection status bar. It reads the fragment's horizontalBarState when composing
 * and maps its label, icon, content colour and visibility onto a full-width HorizontalBar with the
 * message bar background.
 */
package ch.beekeeper.features.chat.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.customviews.composable.HorizontalBar
import ch.beekeeper.sdk.ui.theme.compose.MaterialDimensions
import ch.beekeeper.sdk.ui.utils.compose.localizable

/**
 * Holds the fragment itself rather than a copy of its state, so each composition reads whatever
 * bar state the fragment holds at that moment.
 */
internal class ChatsConnectionStateBarContent(
    private val fragment: ChatFragment
) {

    @Composable
    operator fun invoke() {
        // A null label yields a null message rather than an empty string. Padding is applied after
        // the background, so the background also fills the padded area.
        HorizontalBar(
            message = fragment.horizontalBarState.label?.localizable(),
            iconResId = fragment.horizontalBarState.iconRes,
            contentColor = fragment.horizontalBarState.contentColorProvider(),
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.message_bar_background))
                .padding(MaterialDimensions.standard8),
            visible = fragment.horizontalBarState.visible,
            verticalAlignment = Alignment.Top
        )
    }
}
