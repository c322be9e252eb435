/*
 * Shows the stored document titles and reloads them when another screen has set the "isrefresh"
 * flag. The first load runs from initData. Later loads go through refresh on resume or when the
 * fragment is shown again, and the fileList observer rebuilds the list and the empty hint each
 * time.
 */
package com.wx.scan.fingertip.ui.mine

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.wx.scan.fingertip.R
import com.wx.scan.fingertip.ui.base.ZsBaseVMFragmentZJ
import com.wx.scan.fingertip.util.MmkvUtilZJ
import com.wx.scan.fingertip.vm.CameraViewModelZJ
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The documents tab: the titles of the stored documents. */
class MineDocumentFragment : ZsBaseVMFragmentZJ<CameraViewModelZJ>() {

    override fun setLayoutResId() = R.layout.fragment_mine_document

    override fun initVM(): CameraViewModelZJ = getViewModel()

    override fun initView() {
    }

    override fun initData() {
        mViewModel.queryFileList()
    }

    override fun startObserve() {
        mViewModel.fileList.observe(this) { files ->
            requireView().findViewById<ListView>(R.id.lv_documents).adapter =
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, files.map { it.title })
            // The empty hint shows only when the query returns no files.
            requireView().findViewById<TextView>(R.id.tv_empty).visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Queries again when a document was added or renamed since the last query. */
    private fun refresh() {
        if (MmkvUtilZJ.getBoolean("isrefresh")) {
            // Cleared before querying, so the next resume does not reload again.
            MmkvUtilZJ.set("isrefresh", false)
            mViewModel.queryFileList()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs while the fragment is hidden, so only a visible one reloads;
        // onHiddenChanged covers switching back to it.
        if (!isHidden) refresh()
    }
}
