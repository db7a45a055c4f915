/*
 * Shows the contacts tab: the fragment inflates its layout without attaching it to the container,
 * then sets the title and ImmersionBar bar colours once the view exists.
 */
package ink.aizs.apps.gqhl.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar

import ink.aizs.apps.gqhl.R

class ContactFragment : Fragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.contact_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // this.view holds the layout returned by onCreateView; if that layout has no kt_title
        // view, the safe calls skip setting the title.
        this.view?.findViewById<TextView>(R.id.kt_title)?.text = "联系人"

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.black)
                .init()
    }
}
