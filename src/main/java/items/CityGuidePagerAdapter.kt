/*
 * Backs a two-page city guide pager and its tab headers: page 0 is a browse list and page 1 is a
 * map that receives the city guide as an argument. Each fragment the adapter creates is remembered
 * by position so that callers can reach it later through getFragmentAt. createTabView builds the
 * tab views once, with page 0 drawn as selected, and the caller restyles them with
 * applySelectedStyle and applyUnselectedStyle as the selection moves. Every tab layout must hold a
 * TextView with id title, or requireViewById throws.
 */
package items

import app.browse.list.BrowseListFragment
import app.map.browse.MapFragment
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.CityGuide
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.util.HashMap

class CityGuidePagerAdapter(
    parentFragment: Fragment,
    private val activity: MainActivity,
    private val cityGuide: CityGuide?
) : FragmentStateAdapter(parentFragment.childFragmentManager, parentFragment.lifecycle) {

    /**
     * Fixed page count; createFragment and getTabTitle only give distinct results for positions 0
     * and 1.
     */
    private val tabCount = 2
    /**
     * Holds the last fragment created for each position; it starts empty, and a newly created
     * fragment for a position replaces the old entry.
     */
    private val fragments = HashMap<Int, Fragment?>()

    override fun getItemCount() = tabCount

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BrowseListFragment()
            1 -> MapFragment().apply {
                arguments = Bundle().apply {
                    // cityGuide may be null, in which case the map gets a null value under this
                    // key.
                    putParcelable("CITY_INFO", cityGuide)
                }
            }
            else -> BrowseListFragment()
        }.also { fragments[position] = it }
    }

    fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> activity.getString(R.string.city_guide_tab_browse)
            else -> activity.getString(R.string.city_guide_tab_map)
        }
    }

    /**
     * Returns null for a position whose fragment has not been created yet.
     */
    fun getFragmentAt(position: Int) = fragments[position]


    /**
     * Each tab view is inflated with no parent, so layout attributes on the root of the tab layout
     * are not applied from XML.
     */
    fun createTabView(position: Int): View {
        return when (position) {
            0 -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_city_guide_tab, null)
                ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tgtg_primary_green
                        )
                    )
                    text = getTabTitle(position)
                    background =
                        activity.getDrawable(R.drawable.bg_city_guide_tab_activated)
                }
                view
            }

            else -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.item_city_guide_map_tab, null)
                ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.tgtg_silver
                        )
                    )
                    text = getTabTitle(position)
                    background = null
                }
                view
            }
        }

    }

    /**
     * Both positions get green text; only the background drawable differs, with the browse
     * activated background for 0 and the map one for any other position.
     */
    fun applySelectedStyle(view: View, position: Int) {
        if (position == 0) {
            ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.tgtg_primary_green
                    )
                )
                text = getTabTitle(position)
                background = activity.getDrawable(R.drawable.bg_city_guide_tab_activated)
            }
        } else {
            ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.tgtg_primary_green
                    )
                )
                text = getTabTitle(position)
                background =
                    activity.getDrawable(R.drawable.bg_city_guide_map_tab_activated)
            }
        }
    }

    /**
     * Both branches apply the same silver text and clear the background, so the position only
     * picks the title.
     */
    fun applyUnselectedStyle(view: View, position: Int) {
        if (position == 0) {
            ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.tgtg_silver
                    )
                )
                text = getTabTitle(position)
                background = null
            }
        } else {
            ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.tgtg_silver
                    )
                )
                text = getTabTitle(position)
                background = null
            }
        }
    }
}
