/*
 * Shows a horizontal strip of child titles above a non-swipeable pager that holds one sock history
 * container per child. It opens on the child whose id comes in the intent, or else on the model's
 * current child. initSyncData resolves that id, flags the matching child and builds the title
 * adapter. initView then reads that adapter and the found position, so it needs initSyncData to
 * have run first.
 */
package com.dravafen.baby.newhome.sock.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravafen.baby.R
import com.dravafen.baby.adapter.ChildTitleAdapter
import com.dravafen.baby.base.ViewBindingBaseActivity
import com.dravafen.baby.bean.ChildBean
import com.dravafen.baby.layout.databinding.ActivitySockHistoryBoardBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.utils.platform.DravafenOrientationListener

class SockHistoryBoardActivity : ViewBindingBaseActivity<ActivitySockHistoryBoardBinding>() {

    private var adapter: ChildTitleAdapter? = null
    /**
     * Index of the child whose id equals selectedId, set by updateChildData; it stays 0 when no
     * child matches.
     */
    private var childSelectPosition: Int = 0

    private var selectedId: String? = null

    companion object {

        const val EXTRA_CHILD_ID = "EXTRA_CHILD_ID"

        /**
         * @param context 上下文
         * @param childId ChildBean 的ID
         * 开启袜子历史数据界面
         */
        @JvmStatic
        fun start(context: Context, childId: String) {
            context.startActivity(
                Intent(context, SockHistoryBoardActivity::class.java)
                    .putExtra(EXTRA_CHILD_ID, childId)
            )
        }

    }

    override fun initViewBinding(): ActivitySockHistoryBoardBinding =
        ActivitySockHistoryBoardBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rvChildList.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        binding.rvChildList.adapter = adapter
        // Posted so the row is laid out before measuring, this scrolls the strip until the
        // selected item's centre sits at clTitle's centre. Example: clTitle 1080 wide, cl_item
        // left edge at x 700, item 200 wide gives -((540 - 700) - 100) = 260, moving the item
        // centre from 800 to 540.
        binding.rvChildList.post {
            val viewHolder =
                binding.rvChildList.findViewHolderForLayoutPosition(childSelectPosition)
            // Nothing scrolls when the selected row has no bound view holder yet.
            if (viewHolder != null) {
                val clItem: View? = viewHolder.itemView.findViewById(R.id.cl_item)
                val intArray = IntArray(2)
                clItem?.getLocationOnScreen(intArray)
                binding.rvChildList.smoothScrollBy(
                    -(
                        (binding.clTitle.measuredWidth / 2 - intArray[0]) -
                            viewHolder.itemView.measuredWidth / 2
                        ),
                    0
                )
            }
        }
        // The pager pages map one to one to this list's indices, so childSelectPosition is also
        // the page index.
        val mChildList = updateChildData()
        // With swipes off, the page only changes through setCurrentItem, which here selects the
        // child's page once, without animation.
        binding.vpChildDiagram.isUserInputEnabled = false
        binding.vpChildDiagram.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return mChildList.size
            }

            override fun createFragment(position: Int): Fragment {
                return SockHistoryBoardContainerFragment
                    .newInstance(mChildList[position].id)
            }
        }
        binding.vpChildDiagram.setCurrentItem(childSelectPosition, false)
    }

    override fun initEvent() {
        super.initEvent()

        DravafenOrientationListener(this, this)
        binding.imgvSetting.setOnClickListener {
            // Flips between portrait and landscape based on the current configuration; any other
            // orientation value leaves it unchanged.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    // 横屏显示
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    // 竖屏
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                }
            }
        }
    }

    override fun initSyncData() {
        // The intent extra wins; the model's current child is used only when the extra is absent.
        selectedId = intent.getStringExtra(EXTRA_CHILD_ID)
            ?: ChildModel.getInstance().currentSelectChildId
        adapter = ChildTitleAdapter(updateChildData())
    }

    /**
     * 更新儿童数据，并且返回儿童数据的列表
     *
     * @return 儿童数据
     */
    private fun updateChildData(): MutableList<ChildBean> {
        // Each child gets selected 1 if its id equals selectedId, else 0. TextUtils.equals treats
        // two nulls as equal, and with duplicate ids the last match sets childSelectPosition.
        val mChildList = ChildModel.getInstance().allChild
        if (mChildList != null) {
            for (i in 0 until mChildList.size) {
                if (TextUtils.equals(mChildList[i].id, selectedId)) {
                    mChildList[i].selected = 1
                    childSelectPosition = i
                } else {
                    mChildList[i].selected = 0
                }
            }
        }
        return mChildList
    }
}
