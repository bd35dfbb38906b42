/*
 * Shows a dialog of background images grouped by topic and passes the tapped image to a
 * caller-supplied listener. getData asks the activity-scoped DataViewModel for topics, and
 * registerObserve collects its topic and background flows. Each topic list selects its first topic
 * and requests that topic's images, which then fill the image grid. Tapping a topic requests its
 * images; tapping an image notifies the listener and closes the dialog. Both back paths show an
 * interstitial first.
 */
package com.brarario.drawpal.ui.fragment

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.norribex.admodule.manager.CemAdManager
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.data.entity.BackgroundRoom
import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.entity.DataType
import com.brarario.drawpal.databinding.FragmentBackgroundBinding
import com.brarario.drawpal.extensions.addItemDecoration
import com.brarario.drawpal.ui.adapter.CategoryAdapter
import com.brarario.drawpal.ui.adapter.DataImageAdapter
import com.brarario.drawpal.ui.customView.RecyclerViewLoadMoreScroll
import com.brarario.drawpal.ui.interfaces.OnDataSelectListener
import com.brarario.drawpal.ui.interfaces.OnLoadMoreListener
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.vm.DataViewModel
import kotlinx.coroutines.launch

class BackgroundFragment : BaseDialogFragment<FragmentBackgroundBinding>() {
    var onDataSelectListener: OnDataSelectListener? = null

    /**
     * The property's generated JVM setter already has the name setOnDataSelectListener with the
     * same parameter type, so this method is renamed on the JVM to avoid a signature clash.
     */
    @JvmName("setOnDataSelectListenerTo")
    fun setOnDataSelectListener(listener: OnDataSelectListener) {
        onDataSelectListener = listener
    }

    /**
     * Scoped to the host activity, so this dialog shares one DataViewModel and its flows with
     * other screens of that activity.
     */
    private val dataViewModel: DataViewModel by activityViewModels()
    private val dataImageAdapter by lazy { DataImageAdapter() }

    private val listData: MutableList<BackgroundRoom> by lazy { mutableListOf() }

    private val categoryAdapter by lazy { CategoryAdapter(R.color.white) }

    /**
     * Created once on first access; if the fragment has no context at that moment, the cached
     * value stays null, so every use goes through a safe call.
     */
    private val scrollListener by lazy {
        context?.let {
            RecyclerViewLoadMoreScroll(LinearLayoutManager(it))
        }
    }

    override fun binding(container: ViewGroup?, attachToParent: Boolean): FragmentBackgroundBinding =
        FragmentBackgroundBinding.inflate(layoutInflater, container, attachToParent)

    override fun getData() {
        super.getData()
        dataViewModel.getListBackgroundTopic()
    }

    override fun registerObserve() {
        super.registerObserve()
        lifecycleScope.launch {
            // Tied to the activity lifecycle: collection starts once the activity reaches CREATED
            // and stops when it is destroyed. Because it runs inside the fragment's
            // lifecycleScope, it also ends when the fragment is destroyed.
            requireActivity().lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each flow gets its own coroutine because collect suspends indefinitely, and a
                // second collect in the same coroutine would never start.
                launch {
                    dataViewModel.listBackgroundTopicFlow.collect(::observeListBackgroundTopic)
                }

                launch {
                    dataViewModel.listBackgroundFlow.collect(::observeListDrawable)
                }
            }
        }
    }

    private fun observeListBackgroundTopic(category: List<Category>) {
        categoryAdapter.setData(category)
        // Highlights the first topic on every new topic list. With an empty list, no detail
        // request is made, so the grid keeps whatever images it showed before.
        categoryAdapter.setPositionClick(0)
        if (category.isNotEmpty()) {
            dataViewModel.getListBackgroundDetail(category.first().name)
        }
    }

    private fun observeListDrawable(data: List<BackgroundRoom>) {
        dataImageAdapter.setData(data)
    }

    override fun initView() {
        // Load-more fires only for rcvItem, and only when the scroll listener could be built.
        scrollListener?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() = loadMoreData()
        })
        binding.rcvCategory.apply {
            adapter = categoryAdapter
            addItemDecoration(10, 5)
        }
        binding.rcvItem.apply {
            adapter = dataImageAdapter
            addItemDecoration(10, 20)
            scrollListener?.let { addOnScrollListener(it) }
        }
    }

    override fun provideScreenName() = "background_show"

    override fun loadAds() {
        super.loadAds()
        activity?.let {
            val adManager = CemAdManager.getInstance(requireContext())
            adManager.loadBannerAndShowByActivity(
                it,
                binding.bannerBottom.bannerLayout,
                "banner_detail",
                screenName = screenName
            )
        }
    }

    override fun initOnClickListener() {
        // System back finishes the whole activity once the interstitial callback runs, whereas
        // imgBack below only dismisses this dialog.
        setOnBackPressedListener {
            activity?.let {
                CemAdManager.getInstance(it)
                    .showInterstitialReloadCallback(it, "inter_back") {
                        it.finish()
                    }
            }
        }

        with(binding) {
            imgBack.setOnSingleClickListener {
                val adManager = CemAdManager.getInstance(requireActivity())
                adManager.showInterstitialReloadCallback(
                    requireActivity(),
                    "inter_back"
                ) {
                    dismiss()
                }
            }
            categoryAdapter.setOnItemClickListener { category, _ ->
                dataViewModel.getListBackgroundDetail(category.name)
            }

            dataImageAdapter.setOnItemSelectedListener {
                onDataSelectListener?.onSelectItem(it, DataType.DATA_BACKGROUND)
                dismiss()
            }

        }
    }

    /**
     * Appends the next page from listData, starting at the adapter's current count. Example: with
     * 20 items shown and 50 in listData, start is 20 and end is 40. The inclusive range then
     * copies indices 20 through 40, which is 21 items. Once the adapter has caught up with
     * listData, nothing happens.
     */
    private fun loadMoreData() {
        val listAdd = mutableListOf<BackgroundRoom>()
        val start = dataImageAdapter.itemCount
        val end = start + 20
        if (start < listData.size) {
            dataImageAdapter.addLoadingView()
            // The loading row is visible for 100 ms on the main thread before it is swapped for
            // the new items.
            Handler(Looper.getMainLooper()).postDelayed({
                for (i in start..end) {
                    // getOrNull skips indices past the end of listData, so the final page can be
                    // shorter.
                    val item = listData.getOrNull(i) ?: continue
                    listAdd.add(item)
                }
                dataImageAdapter.removeLoadingView()
                dataImageAdapter.addList(listAdd)
                // Re-arms the scroll listener so the next scroll to the bottom can trigger another
                // load.
                scrollListener?.setLoaded()
                // Posted to the view's queue so the full refresh runs after the current pending
                // work.
                binding.rcvItem.post {
                    dataImageAdapter.notifyDataSetChanged()
                }
            }, 100)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = BackgroundFragment().apply {
            arguments = bundleOf()
        }
    }
}
