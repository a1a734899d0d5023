package dialogs

import androidx.fragment.app.DialogFragment

/**
 * A plain dialog fragment whose close button (the merged listener's kind 27) dismisses its dialog.
 * Nothing in the tree describes its content.
 */
open class SimpleDialogFragment : DialogFragment()
