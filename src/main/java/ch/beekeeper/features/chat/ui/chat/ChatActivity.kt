/*
 * Adds the inbox fragment to the content view on a first launch only.
 */
package ch.beekeeper.features.chat.ui.chat

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** The launcher screen: hosts the inbox. */
class ChatActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ChatFragment.newInstance(isArchive = false))
                .commit()
        }
    }
}
