package x5

import androidx.fragment.app.Fragment
import common.Screen

/** The app's base fragment: each screen fragment names the [Screen] it is. */
abstract class ScreenFragment : Fragment() {
    abstract val screen: Screen
}
