/*
 * Shows the saved drafts in a dialog with a list, a native ad and a select mode for deleting
 * several drafts at once. getData asks the activity-scoped MainViewModel to load the gallery and
 * observes both the list and the delete results. initView attaches the adapter, and
 * initOnClickListener wires back, item taps, the mode toggle and delete. The isModeSelect flag and
 * listGallerySelect are shared state, and they are kept in step with the adapter's per-item
 * isSelect flags.
 */
package com.brarario.drawpal.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.admodule.manager.CemAdManager
import com.norribex.admodule.manager.CustomNativeView
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.data.reponse.StateData
import com.brarario.drawpal.databinding.FragmentMyGalleryBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.GalleryAdapter
import com.brarario.drawpal.utils.popUpDelete
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.toastMessageShortTime
import com.brarario.drawpal.vm.MainViewModel
import kotlinx.coroutines.launch

class MyGalleryFragment :
    BaseDialogFragment<FragmentMyGalleryBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() =
            MyGalleryFragment().apply {
                arguments = bundleOf()
            }

        @JvmStatic
        fun show(activity: FragmentActivity?) {
            // Committing a dialog after the manager has saved its state throws
            // IllegalStateException, so showing is skipped when state is saved or when there is no
            // activity.
            if (activity == null || activity.supportFragmentManager.isStateSaved) {
                return
            }
            val dialog = MyGalleryFragment().apply {
                arguments = Bundle()
            }
            dialog.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * When false, tapping an item only prints its position. When true, tapping toggles that item's
     * selection and the delete button is visible.
     */
    private var isModeSelect = false

    private val galleryAdapter by lazy {
        GalleryAdapter()
    }
    /**
     * The view model is scoped to the host activity, so it and its LiveData outlive this dialog.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Holds the drafts picked in select mode. It is emptied on entering select mode and after a
     * delete is sent.
     */
    private val listGallerySelect by lazy {
        mutableListOf<DraftEntity>()
    }


    override fun binding(
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMyGalleryBinding {
        return FragmentMyGalleryBinding.inflate(
            layoutInflater,
            viewGroup,
            attachToParent
        )
    }

    override fun getData() {
        super.getData()
        // Loading is requested before the observers attach. A LiveData still hands its latest
        // value to a newly active observer, so a result posted in between is not lost.
        mainViewModel.getListGallery()
        lifecycleScope.launch {
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Both observers use this fragment as lifecycle owner, so they go with the
                    // dialog, not the activity.
                    mainViewModel.galleryLiveData.observe(this@MyGalleryFragment, ::observeDataDraft)
                }
                launch {
                    mainViewModel.removeGalleryLiveData.observe(this@MyGalleryFragment, ::observeDataDelete)
                }
            }
        }
    }

    private fun observeDataDraft(stateData: StateData<List<DraftEntity>>) {
        when (stateData.status) {
            StateData.DataStatus.SUCCESS -> {
                // Only a successful state with data replaces the adapter's list. Null data and
                // other statuses leave the shown list as it was.
                stateData.data?.let {
                    galleryAdapter.setData(it)
                }
            }

            else -> {}
        }
    }

    private fun observeDataDelete(stateData: StateData<Boolean>) {
        when (stateData.status) {
            StateData.DataStatus.SUCCESS -> {
                stateData.data?.let {
                    // The Boolean payload picks the toast: true shows the success text and false
                    // shows the failure text. A null payload shows nothing.
                    if (it) {
                        requireActivity().toastMessageShortTime(getString(R.string.success_delete))
                    } else {
                        requireActivity().toastMessageShortTime(getString(R.string.fail_delete))
                    }
                }
            }
            else -> {}
        }
    }

    override fun initView() {
        with(binding.rcvGallery) {
            adapter = galleryAdapter
            addItemDecoration(10, 10)
        }
    }

    override fun loadAds() {
        super.loadAds()
        val nativeMedia: CustomNativeView = binding.nativeView

        // The native ad is requested only when screenName is non-null, and that name is passed as
        // the last argument.
        screenName?.let {
            CemAdManager.getInstance(binding.root.context)
                .loadAndShowNativeByPlacement(
                    nativeMedia.context,
                    nativeMedia,
                    "native_media",
                    it
                )
        }
    }

    override fun initOnClickListener() {
        binding.imgBack.setOnSingleClickListener {
            // Closing waits for the interstitial callback, so the screen stays open while the ad
            // is shown.
            CemAdManager.getInstance(requireActivity()).showInterstitialReloadCallback(
                requireActivity(),
                "inter_back",
                {
                    // The callback may run after the fragment is detached, so the activity is
                    // looked up safely; shown as a dialog it closes alone, else its host activity.
                    if (showsDialog) dismiss() else activity?.finish()
                }
            )
        }
        galleryAdapter.setOnItemSelectedListener { draftEntity, position ->
            if (isModeSelect) {
                galleryAdapter.selectItem(position)
                // isSelect is read after selectItem(position), so the list follows the flag as the
                // adapter left it: a draft newly marked is added, and one unmarked is removed.
                if (draftEntity.isSelect) {
                    listGallerySelect.add(draftEntity)
                } else {
                    listGallerySelect.remove(draftEntity)
                }
            } else {
                println("Hello: $position")
            }
        }
        binding.tvAction.setOnSingleClickListener {
            // Entering select mode clears the marks in both the adapter and the list, so the two
            // start equal. Leaving it only hides the button, and the old marks stay until the next
            // entry.
            isModeSelect = !isModeSelect
            if (isModeSelect) {
                binding.tvAction.text = getText(R.string.cancel)
                binding.btnDelete.visibility = View.VISIBLE
                galleryAdapter.removeSelect()
                listGallerySelect.clear()
            } else {
                binding.tvAction.text = getText(R.string.select)
                binding.btnDelete.visibility = View.GONE
            }
        }

        binding.btnDelete.setOnSingleClickListener {
            activity?.popUpDelete(
                onDelete = {
                    if (listGallerySelect.isEmpty()) {
                        binding.btnDelete.visibility = View.GONE
                    } else {
                        // Each draft gets its own removeGallery call. Outcomes arrive through
                        // removeGalleryLiveData and observeDataDelete.
                        listGallerySelect.forEach { item ->
                            mainViewModel.removeGallery(item)
                        }
                        // The deleted items leave the selection, so a later delete takes only new marks.
                        listGallerySelect.clear()
                    }
                }
            )
        }
    }

    override fun provideScreenName(): String? {
        return "my_gallery"
    }
}
