/*
 * Shows one chats list in Compose, the inbox or the archive depending on its argument. The view
 * model comes from the app component on first use. onViewCreated copies each value of the view
 * model's items and connection bar streams into Compose state, which recomposes Screen. Reaching
 * the end of the list asks for the next page, and the inbox's top row opens the archive on the
 * back stack.
 */
package ch.beekeeper.features.chat.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.fragment.app.Fragment
import ch.beekeeper.features.chat.ChatApplication
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.usecases.ChatsConnectionBarState
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxItem
import ch.beekeeper.sdk.ui.theme.compose.MaterialDimensions
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The inbox, or with isArchive the archive: the connection bar above the chats list, with a
 * skeleton in the list's place until its first page arrives.
 */
class ChatFragment : Fragment() {

    /** Set from the view model; the connection bar redraws when it changes. */
    var horizontalBarState by mutableStateOf(ChatsConnectionBarState())
        private set

    /**
     * Null until the view model's first emission, which shows the skeleton in place of the list.
     */
    private var items by mutableStateOf<List<InboxItem>?>(null)
    private val disposables = CompositeDisposable()
    /**
     * Missing arguments read as false, so a fragment built without newInstance shows the inbox.
     */
    private val isArchive get() = arguments?.getBoolean(ARG_IS_ARCHIVE) == true
    private val connectionStateBarContent = ChatsConnectionStateBarContent(this)
    /**
     * Lazy so that arguments and the activity are ready when it is first read, in onViewCreated.
     */
    private val viewModel by lazy {
        (requireActivity().application as ChatApplication).component.run {
            if (isArchive) archiveItemsChildViewModelProvider.get() else inboxItemsChildViewModelProvider.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { Screen() } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model observes both streams on the main thread, so these state writes happen
        // there.
        disposables.add(viewModel.items.subscribe { items = it })
        disposables.add(viewModel.connectionBarState.subscribe { horizontalBarState = it })
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable for the next view, as when this
        // fragment comes back from the back stack.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // A configuration change skips release(), leaving the view model in its provider.
        // Otherwise release() stops its page loads and drops it from the provider.
        if (!requireActivity().isChangingConfigurations) viewModel.release()
        super.onDestroy()
    }

    @Composable
    private fun Screen() {
        Column {
            connectionStateBarContent()
            if (!isArchive) {
                BasicText(
                    stringResource(R.string.chats_archived_chats),
                    Modifier.fillMaxWidth().clickable(onClick = ::openArchive).padding(MaterialDimensions.standard8 * 2),
                )
            }
            val items = items
            if (items == null) {
                ChatSkeletonLoaderContent()
            } else {
                LazyColumn {
                    // LazyColumn keys must be unique. chatId keys also keep each row's state with
                    // its chat as pages are appended.
                    items(items, key = { it.chatId }) { item ->
                        Row(Modifier.fillMaxWidth().padding(MaterialDimensions.standard8 * 2)) {
                            BasicText(item.title, Modifier.weight(1f))
                            if (item.hasFailedMessages) {
                                BasicText(stringResource(R.string.chats_failed_message_mark), style = TextStyle(Color.Red))
                            }
                            // A zero count shows no badge.
                            if (item.unreadCount > 0) BasicText("${item.unreadCount}", Modifier.padding(start = MaterialDimensions.standard8))
                        }
                    }
                    // Composed only when the end of the list shows.
                    item { LaunchedEffect(items.size) { viewModel.loadNextPage() } }
                }
            }
        }
    }

    private fun openArchive() {
        // Replaces this fragment in its own container and adds a back stack entry, so back returns
        // to the inbox. Meanwhile the inbox's view is destroyed, but onDestroy does not run, so
        // its view model is not released.
        parentFragmentManager.beginTransaction()
            .replace(id, newInstance(isArchive = true))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val ARG_IS_ARCHIVE = "isArchive"

        /**
         * The flag travels in the arguments bundle, so it survives recreation by the fragment
         * manager.
         */
        fun newInstance(isArchive: Boolean) = ChatFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_IS_ARCHIVE, isArchive) }
        }
    }
}
