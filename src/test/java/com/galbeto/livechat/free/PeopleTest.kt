/*
 * Covers the people grid on MainActivity's home tab, which lists users from User().getUsers(app).
 * The first visit is expected to show one interstitial, then a three-column grid, then a
 * notification permission request. Tapping a cell opens UserDetail for that user. The list leaves
 * out the signed-in user and anyone blocked through Session, and a swipe refresh reloads it.
 */
package com.galbeto.livechat.free

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PeopleTest : AppTest() {
    /**
     * Reads the grid only once it has an adapter, since the adapter may not be set yet when the
     * activity or tab first appears.
     */
    private fun grid(main: MainActivity): RecyclerView {
        waitUntil { main.findViewById<RecyclerView>(R.id.rvOnlineUsers)?.adapter != null }
        return main.findViewById(R.id.rvOnlineUsers)
    }

    @Test
    fun firstVisitShowsAdThenGridThenAsksForNotifications() {
        // One user is created but not signed in, so the grid has at least one cell to tap; the
        // signed-in user is never listed.
        newUser()
        signIn(newUser())
        val ads = InterstitialAd.shown
        val main = start(MainActivity::class.java)
        val grid = grid(main)
        assertEquals(ads + 1, InterstitialAd.shown)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // Every user that getUsers returns gets exactly one cell.
        assertEquals(User().getUsers(app).size, grid.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.userProgressBar).visibility)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions[0])

        waitUntil { grid.childCount > 0 }
        grid.getChildAt(0).performClick()
        val detail = nextStarted(main, UserDetail::class.java)
        // The first cell maps to the first user in the list, and its ID travels to UserDetail as
        // the "send_to" extra.
        assertEquals(User().getUsers(app)[0].id, detail.getIntExtra("send_to", 0))

        // Coming back to the tab loads the grid again, with no second ad.
        val tabs = main.findViewById<BottomNavigationView>(R.id.nav_view)
        tabs.selectedItemId = R.id.navigation_chats
        idle()
        tabs.selectedItemId = R.id.navigation_home
        // A different RecyclerView instance shows the tab was rebuilt, while the unchanged
        // InterstitialAd.shown count shows the ad appears only once.
        assertTrue(grid(main) !== grid)
        assertEquals(ads + 1, InterstitialAd.shown)
    }

    @Test
    fun selfAndBlockedUsersAreLeftOut() {
        val me = newUser()
        val other = newUser()
        val blocked = newUser()
        signIn(me)
        Session(app).blockUser(blocked.id)
        val ids = User().getUsers(app).map { it.id }
        assertTrue(other.id in ids)
        assertFalse(me.id in ids)
        assertFalse(blocked.id in ids)
    }

    @Test
    fun swipeReloadsTheGrid() {
        signIn(newUser())
        val main = start(MainActivity::class.java)
        val grid = grid(main)
        val before = grid.adapter!!.itemCount
        newUser()
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.usersSwipeContainer)
        // Reflection reads the refresh listener that the screen registered on the swipe layout, so
        // onRefresh can be called as a real swipe would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // Refreshing is turned on first, so the later check proves the reload switched it off.
        swipe.isRefreshing = true
        listener.onRefresh()
        // Exactly one user was added after the first load, so the count must rise by one.
        waitUntil { grid.adapter!!.itemCount == before + 1 }
        assertFalse(swipe.isRefreshing)
    }
}
