/*
 * Attaches AdMainFragment to a container in a Robolectric FragmentActivity and checks that the
 * fragment reaches the resumed state.
 */
package com.tnkfactory.ad.rwd

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdMainFragmentTest {
    @Test
    fun runsThroughItsLifecycleInAHostActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // generateViewId returns an id that no resource id uses, so the container cannot clash
        // with another view.
        val container = View.generateViewId()
        activity.setContentView(FrameLayout(activity).apply { id = container })
        val fragment = AdMainFragment()
        // commitNow runs the transaction at once, so the fragment has caught up with the resumed
        // activity before the assertion.
        activity.supportFragmentManager.beginTransaction().add(container, fragment).commitNow()
        assertEquals(Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
    }
}
