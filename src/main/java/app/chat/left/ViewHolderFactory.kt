/*
 * Creates the view holder for one chat row type from the list, preferences, callback and item
 * provider; implementations may ignore any argument.
 */
package app.chat.left

import androidx.recyclerview.widget.RecyclerView
import app.prefs.TeacherPrefs
import app.ui.click.ChatAdapter
import app.ui.click.ChatUiModelProvider

interface ViewHolderFactory {
    fun create(
        parent: RecyclerView,
        localStore: TeacherPrefs,
        callback: ChatAdapter.ChatCallback,
        provider: ChatUiModelProvider
    ): RecyclerView.ViewHolder
}
