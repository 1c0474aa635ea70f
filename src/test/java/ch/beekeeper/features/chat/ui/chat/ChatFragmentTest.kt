package ch.beekeeper.features.chat.ui.chat

import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.beekeeper.features.chat.ChatApplication
import ch.beekeeper.features.chat.analytics.ChatAnalytics
import ch.beekeeper.features.chat.cache.Chat
import ch.beekeeper.features.chat.idle
import ch.beekeeper.features.chat.putSampleChats
import ch.beekeeper.features.chat.screenTexts
import ch.beekeeper.features.chat.semanticsNodes
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {

    private val io = TestScheduler()
    private val component = (RuntimeEnvironment.getApplication() as ChatApplication).component
    private val cache = component.chatsCache
    private val controller = Robolectric.buildActivity(ChatActivity::class.java)
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { io }
        putSampleChats(component)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun settle() = repeat(4) {
        io.triggerActions()
        idle(activity)
    }

    private fun launch() {
        controller.setup()
        settle()
    }

    private fun <T> firstAction(key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>) =
        semanticsNodes(activity).firstNotNullOf { it.config.getOrNull(key) }

    private fun analyticsEvents() = ShadowLog.getLogsForTag(ChatAnalytics.TAG).map { it.msg }

    @Test
    fun inboxShowsTheChatsNotArchivedNewestFirst() {
        launch()
        assertEquals(listOf("Archived chats", "Team", "2", "Anna", "Carol", "Not sent"), screenTexts(activity))
        assertEquals(listOf("chat_list_shown: inbox"), analyticsEvents())
    }

    @Test
    fun archivedChatsOpensTheArchive() {
        launch()
        firstAction(SemanticsActions.OnClick).action!!()
        settle()
        assertEquals(listOf("Bob"), screenTexts(activity))
        assertEquals(listOf("chat_list_shown: inbox", "chat_list_shown: archive"), analyticsEvents())
    }

    @Test
    fun nextPageLoadsWhenTheEndOfTheListShows() {
        for (i in 1..25) {
            cache.groupChatNames["g$i"] = "Group $i"
            cache.chats += Chat("g$i", listOf("me"), true, false, -i.toLong())
        }
        launch()
        // The first page holds 20 of the 28 chats: index 20 is the end of the list until the next page.
        for (index in listOf(20, 28)) {
            firstAction(SemanticsActions.ScrollToIndex).action!!(index)
            settle()
        }
        assertTrue("Group 25" in screenTexts(activity))
    }

    @Test
    fun unreadCountsUpdateLiveAndFailedMarksOnReturnToTheForeground() {
        launch()
        cache.unreadCounts.onNext(mapOf("anna" to 1))
        cache.chatIdsWithFailedMessages += "anna"
        settle()
        assertEquals(listOf("Archived chats", "Team", "Anna", "1", "Carol", "Not sent"), screenTexts(activity))

        controller.pause().stop().start().resume()
        settle()
        assertEquals(listOf("Archived chats", "Team", "Anna", "Not sent", "1", "Carol", "Not sent"), screenTexts(activity))
    }

    @Test
    fun connectionBarShowsWhileOffline() {
        launch()
        val callbacks = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        settle()
        assertEquals("Waiting for network", screenTexts(activity).first())

        callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        settle()
        assertEquals("Archived chats", screenTexts(activity).first())
    }

    @Test
    fun skeletonShowsUntilTheFirstPageArrives() {
        controller.setup()
        idle(activity)
        assertEquals(listOf("ChatSkeletonLoader"), testTags())
        assertEquals(listOf("Archived chats"), screenTexts(activity))

        settle()
        assertEquals(emptyList<String>(), testTags())
        assertEquals("Team", screenTexts(activity)[1])
    }

    private fun testTags() = semanticsNodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
}
