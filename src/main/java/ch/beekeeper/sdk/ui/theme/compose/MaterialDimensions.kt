/*
 * The base spacing unit; callers double it for 16dp padding.
 */
package ch.beekeeper.sdk.ui.theme.compose

import androidx.compose.ui.unit.dp

object MaterialDimensions {
    val standard8 = 8.dp
}
