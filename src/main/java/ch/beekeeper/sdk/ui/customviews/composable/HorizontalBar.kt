/*
 * Draws a row with an optional icon and optional text, 8dp apart, in one content colour. When not
 * visible it emits nothing, so it takes no space.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import ch.beekeeper.sdk.ui.theme.compose.MaterialDimensions

/**
 * A full-width message bar: an optional icon and message in contentColor, or nothing when not
 * visible.
 */
@Composable
fun HorizontalBar(
    message: String?,
    @DrawableRes iconResId: Int?,
    contentColor: Color,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) {
    // Returning early leaves nothing in the layout, not even an empty row.
    if (!visible) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialDimensions.standard8),
        verticalAlignment = verticalAlignment,
    ) {
        if (iconResId != null) {
            // The icon is tinted to contentColor and has no content description, so accessibility
            // services read only the message.
            Image(painterResource(iconResId), contentDescription = null, colorFilter = ColorFilter.tint(contentColor))
        }
        if (message != null) BasicText(message, style = TextStyle(color = contentColor))
    }
}
