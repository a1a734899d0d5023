package discovercards

import android.content.Context
import android.widget.FrameLayout

/** The discover card that leads to another part of the app (app.navigation.Navigator.navigateFromCard). */
class NavigationCardView(context: Context) : FrameLayout(context)
