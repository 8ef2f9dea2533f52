package com.tnkfactory.ad.rwd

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
        activity.setContentView(FrameLayout(activity).apply { id = 0x7f0a0001 })
        val fragment = AdMainFragment()
        activity.supportFragmentManager.beginTransaction().add(0x7f0a0001, fragment).commitNow()
        assertEquals(Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
    }
}
