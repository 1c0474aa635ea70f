/*
 * Draws a fixed skeleton of chat rows in the chat_skeleton colour: a round avatar beside a short
 * title bar over a full-width line, spaced with MaterialDimensions. The column carries a test tag
 * so tests can look it up.
 */
package ch.beekeeper.features.chat.ui.chat.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.theme.compose.MaterialDimensions

private const val PLACEHOLDER_ROWS = 6

/** Placeholder rows shown while the chats list has not loaded: an avatar beside two lines of text. */
@Composable
fun ChatSkeletonLoader() {
    val grey = colorResource(R.color.chat_skeleton)
    Column(Modifier.testTag("ChatSkeletonLoader")) {
        repeat(PLACEHOLDER_ROWS) {
            Row(Modifier.padding(MaterialDimensions.standard8 * 2), verticalAlignment = Alignment.CenterVertically) {
                // Each row holds a 40dp circle, then a 60% width 14dp bar over a full-width 12dp
                // bar, 16dp from the avatar.
                Box(Modifier.size(40.dp).background(grey, CircleShape))
                Column(Modifier.padding(start = MaterialDimensions.standard8 * 2)) {
                    Box(Modifier.fillMaxWidth(0.6f).height(14.dp).background(grey))
                    Box(Modifier.padding(top = MaterialDimensions.standard8).fillMaxWidth().height(12.dp).background(grey))
                }
            }
        }
    }
}
