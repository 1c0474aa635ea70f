@file:OptIn(ExperimentalComposeUiApi::class)

package ch.beekeeper.features.chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.beekeeper.features.chat.cache.Chat
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric with the sample chats in its cache and prints the texts on screen.
 * Surefire's default run leaves it out (see README).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        putSampleChats((RuntimeEnvironment.getApplication() as ChatApplication).component)
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        repeat(10) {
            Thread.sleep(100)
            idle(activity)
        }
        screenTexts(activity).forEach(::println)
    }
}

/** The input that the start and the tests put into the app's cache; "bob" is archived. */
fun putSampleChats(component: ChatComponent) {
    component.userPreferences.userId = "me"
    component.chatsCache.apply {
        profileNames += mapOf("anna" to "Anna", "bob" to "Bob", "carol" to "Carol")
        groupChatNames["team"] = "Team"
        chats += Chat("anna", listOf("me", "anna"), false, false, 3)
        chats += Chat("team", listOf("me", "anna", "carol"), true, false, 5)
        chats += Chat("carol", listOf("carol", "me"), false, false, 1)
        chats += Chat("bob", listOf("me", "bob"), false, true, 4)
        unreadCounts.onNext(mapOf("team" to 2))
        chatIdsWithFailedMessages += "carol"
    }
}

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** Runs the main looper's due work, then lays out the Compose views as a frame would. */
fun idle(activity: Activity) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
}

/** The Compose semantics nodes on the activity's screen, in drawing order. */
fun semanticsNodes(activity: Activity): List<SemanticsNode> {
    fun collect(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::collect)
    return composeRoots(activity.window.decorView).flatMap { collect(it.semanticsOwner.unmergedRootSemanticsNode) }
}

fun screenTexts(activity: Activity) =
    semanticsNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
