/*
 * Shows only the empty state of the shared list layout. Once the view exists, it makes the no_data
 * text visible and hides the RecyclerView. It makes no request and attaches no adapter.
 */
package ink.aizs.apps.gqhl.ui.work.master.supplier.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ink.aizs.apps.gqhl.R
import ink.aizs.apps.gqhl.base.BaseLazyFragment

class DWTZFragment : BaseLazyFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return layoutInflater.inflate(R.layout.recycler_view_add, container, false)
  }

  /**
   * Runs on every view creation, so the list stays hidden each time the page's view is rebuilt.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (requireView().findViewById<TextView>(R.id.no_data).text != null) {
      requireView().findViewById<TextView>(R.id.no_data).visibility = View.VISIBLE
      requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
    }
  }

  companion object {
    /**
     * Stores the id under "id", the same key the sibling detail pages use.
     */
    fun instance(id: String): DWTZFragment {
      val fragment = DWTZFragment()
      val bundle = Bundle()
      bundle.putString("id", id)
      fragment.arguments = bundle
      return fragment
    }
  }

}
