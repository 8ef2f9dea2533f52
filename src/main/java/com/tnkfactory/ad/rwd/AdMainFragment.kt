/*
 * A fragment whose view setup only defers to the base Fragment and adds no behaviour of its own.
 */
package com.tnkfactory.ad.rwd

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

class AdMainFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }



}
