/*
 * Composable entry point that draws the chat skeleton loader when the object is invoked.
 */
package ch.beekeeper.features.chat.ui.chat

import androidx.compose.runtime.Composable

import ch.beekeeper.features.chat.ui.chat.views.ChatSkeletonLoader

internal object ChatSkeletonLoaderContent {

    @Composable
    operator fun invoke() {
        ChatSkeletonLoader()
    }
}
