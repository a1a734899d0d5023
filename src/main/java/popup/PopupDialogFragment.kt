package popup

import androidx.fragment.app.DialogFragment

/**
 * A popup shown as a dialog fragment; its close button (the merged listener's kind 8) dismisses it.
 * Nothing in the tree describes its content.
 */
open class PopupDialogFragment : DialogFragment()
