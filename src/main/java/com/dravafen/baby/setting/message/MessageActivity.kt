package com.dravafen.baby.setting.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.bean.NotificationExtraBean
import com.dravafen.baby.layout.databinding.ActivityMessageBinding
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.setting.message.bean.MessageUnreadBean
import com.dravafen.net.exception.ApiException
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The user's messages in two tabs: top messages (type 1) and system messages (type 2), each tab
 * titled with its unread count. Edit switches both lists to select mode, where the right text
 * selects or unselects all and the list's delete bar removes the selected ones. Opened from a
 * pushed message, it is the message that the extra bean names.
 */
class MessageActivity : BaseActivity(), IMessage {
    private lateinit var binding: ActivityMessageBinding
    private val topMessageFragment = TopMessageFragment()
    private val systemMessageFragment = SystemMessageFragment()
    private var extraBean: NotificationExtraBean? = null
    private var isEditMode = false

    companion object {
        private const val EXTRA_BEAN = "EXTRA_BEAN"

        @JvmStatic
        fun start(context: Context, extraBean: NotificationExtraBean?) {
            val intent = Intent(context, MessageActivity::class.java)
            intent.putExtra(EXTRA_BEAN, extraBean)
            context.startActivity(intent)
        }
    }

    override fun getMessageId(): String? = extraBean?.messageId

    override fun fromNotification(): Boolean = extraBean != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(true)
        extraBean = intent.getParcelableExtra(EXTRA_BEAN)

        topMessageFragment.setMessage(this)
        systemMessageFragment.setMessage(this)
        val fragments = listOf<Fragment>(topMessageFragment, systemMessageFragment)
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        TabLayoutMediator(binding.tabTitle, binding.vpContent) { tab, position ->
            tab.text = getString(if (position == 0) R.string.message_top else R.string.message_system)
        }.attach()
        // A system message push (message_system...) opens on its tab.
        if (extraBean?.messageType?.contains("system") == true) {
            binding.vpContent.setCurrentItem(1, false)
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvEdit.setOnClickListener {
            if (!isEditMode) {
                setEditMode(true)
            } else if (binding.tvEdit.text == getString(R.string.scale_history_select_all)) {
                currentSelectAll(true)
                setRightText(getString(R.string.scale_history_unselect_all))
            } else {
                currentSelectAll(false)
                setRightText(getString(R.string.scale_history_select_all))
            }
        }
        binding.tvLeft.setOnClickListener { setEditMode(false) }
        setUnreadNum()
    }

    private fun currentSelectAll(select: Boolean) {
        if (binding.vpContent.currentItem == 0) {
            if (select) topMessageFragment.selectAll() else topMessageFragment.unSelectAll()
        } else {
            if (select) systemMessageFragment.selectAll() else systemMessageFragment.unSelectAll()
        }
    }

    /**
     * In edit mode the title shows cancel (left) and select all (right) and the tabs cannot be
     * switched.
     */
    private fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
        binding.tvLeft.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.ivBack.visibility = if (editMode) View.GONE else View.VISIBLE
        binding.vpContent.isUserInputEnabled = !editMode
        setRightText(getString(if (editMode) R.string.scale_history_select_all else R.string.edit))
        topMessageFragment.setEditMode(editMode && binding.vpContent.currentItem == 0)
        systemMessageFragment.setEditMode(editMode && binding.vpContent.currentItem == 1)
    }

    fun setRightText(text: String) {
        binding.tvEdit.text = text
    }

    /**
     * An empty list has nothing to edit.
     */
    fun setNoListRecord(isEmpty: Boolean) {
        binding.tvEdit.visibility = if (isEmpty && !isEditMode) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Asks the server for the unread counts and shows them in the tab titles.
     */
    fun setUnreadNum() {
        MessageModel().getUnreadMsgNum()
            .subscribe(object : UISafeBaseObserver<MessageUnreadBean, LifecycleOwner>(this) {
                override fun onSuccess(unreadBean: MessageUnreadBean) {
                    binding.tabTitle.getTabAt(0)?.text = tabTitle(R.string.message_top, unreadBean.data.type_1)
                    binding.tabTitle.getTabAt(1)?.text = tabTitle(R.string.message_system, unreadBean.data.type_2)
                }

                override fun onFail(e: ApiException?) {
                }
            })
    }

    private fun tabTitle(titleId: Int, unread: Int): String {
        return if (unread > 0) "${getString(titleId)}($unread)" else getString(titleId)
    }
}
