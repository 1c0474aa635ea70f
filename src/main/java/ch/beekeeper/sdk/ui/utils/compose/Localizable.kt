/*
 * Lets a string resource id be resolved during composition as id.localizable().
 */
package ch.beekeeper.sdk.ui.utils.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun @receiver:StringRes Int.localizable(): String = stringResource(this)
