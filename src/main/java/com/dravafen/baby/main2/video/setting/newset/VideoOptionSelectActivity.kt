/*
 * Shows a list of options handed over in an Intent, marks the selected one with an icon, and sends
 * the tapped position back to the calling screen. start builds the Intent with a title, a
 * description text and a parcelable option list. onCreate reads these back, and initView picks one
 * of two adapters depending on whether any option carries a description. Both adapters index the
 * shared options list by position. Tapping an unselected row sets RESULT_OK with a "position"
 * extra; tapping the already selected row only finishes, so the caller gets the platform's default
 * cancelled result.
 */
package com.dravafen.baby.main2.video.setting.newset

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.dialog.OptionDataImpl
import com.dravafen.baby.layout.databinding.ActivityVideoSettingOptionSelectBinding
import com.dravafen.baby.layout.databinding.ItemVideoSettingSelectOptionBinding
import com.dravafen.baby.layout.databinding.ItemVideoSettingSelectOptionWithDescBinding
import com.dravafen.baby.utils.onClick
import com.dravafen.baby.utils.platform.DisplayUtil
import com.dravafen.baby.utils.str.StringUtil
import com.dravafen.baby.widget.VerticalSpaceItemDecoration

class VideoOptionSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoSettingOptionSelectBinding
    /**
     * Set from the Intent in onCreate before initView attaches an adapter; both adapters read
     * sizes and items from it, so it must be assigned first.
     */
    lateinit var options: ArrayList<OptionDataImpl>

    companion object {
        const val EXTRA_OPTION_DATA = "EXTRA_OPTION_DATA"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_DESC_CONTENT = "EXTRA_DESC_CONTENT"

        @JvmStatic
        fun start(
            context: Context,
            optionData: ArrayList<OptionDataImpl>,
            title: String,
            descContent: String,
        ): Intent {
            // Only builds the Intent; the caller has to launch it for a result in order to receive
            // the "position" extra.
            val intent = Intent(context, VideoOptionSelectActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_DESC_CONTENT, descContent)
            intent.putParcelableArrayListExtra(EXTRA_OPTION_DATA, optionData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSettingOptionSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a title extra the screen falls back to the alarm_sensitivity_level string.
        setTitle(
            intent.getStringExtra(
                EXTRA_TITLE
            ) ?: getString(R.string.alarm_sensitivity_level)
        )
        showBack(true)

        // API 33 and later use the class-typed getter, older versions the untyped one; in both
        // branches the list extra is required, since !! throws when it is absent.
        options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(EXTRA_OPTION_DATA, OptionDataImpl::class.java)!!
        } else {
            intent.getParcelableArrayListExtra(EXTRA_OPTION_DATA)!!
        }
        initView()
    }

    private fun initView() {
        binding.rvOption.layoutManager = LinearLayoutManager(this@VideoOptionSelectActivity, RecyclerView.VERTICAL, false)
        // A single option with a non-empty itemDesc switches the whole list to the description
        // layout. For example, with three options where only the second has a description, all
        // three rows use AdapterWithDesc, and rows one and three hide their tvDesc.
        val isDescItem:Boolean = options.any { StringUtil.isNotEmpty(it.itemDesc) }

        if(isDescItem){
            binding.rvOption.adapter = AdapterWithDesc()
        }else{
            binding.rvOption.adapter = Adapter()
        }
        // Adds 2dp of vertical space between rows, converted to pixels for the current display
        // density.
        binding.rvOption.addItemDecoration(VerticalSpaceItemDecoration(DisplayUtil.dp2px(this@VideoOptionSelectActivity, 2f)))

        // A missing description extra leaves the text empty rather than null.
        binding.tvDesc.text = intent.getStringExtra(EXTRA_DESC_CONTENT) ?: ""
    }

    inner class Adapter : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemVideoSettingSelectOptionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            holder.itemBinding.tvOption.text = options[position].displayTitle
            // INVISIBLE keeps the icon's space, so rows line up whether or not they are selected.
            holder.itemBinding.ivOption.visibility = if (options[position].isSelected) View.VISIBLE else View.INVISIBLE
            // The listener captures the position from this bind, and that index is what gets
            // reported to the caller.
            holder.itemView.onClick {
                // A result is set only when the choice changes; tapping the current option just
                // closes the screen.
                if (!options[position].isSelected) {
                    val intent = Intent()
                    intent.putExtra("position", position)
                    this@VideoOptionSelectActivity.setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    inner class ViewHolder(val itemBinding: ItemVideoSettingSelectOptionBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
    }


    inner class AdapterWithDesc : RecyclerView.Adapter<ViewHolderWithDesc>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithDesc {
            val binding = ItemVideoSettingSelectOptionWithDescBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
            return ViewHolderWithDesc(binding)
        }

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: ViewHolderWithDesc, @SuppressLint("RecyclerView") position: Int) {
            holder.itemBinding.tvOption.text = options[position].displayTitle
            val itemDesc = options[position].itemDesc
            // GONE removes the description's space entirely, so rows without a description stay as
            // compact as in the plain layout.
            if(StringUtil.isNotEmpty(itemDesc)){
                holder.itemBinding.tvDesc.visibility = View.VISIBLE
                holder.itemBinding.tvDesc.text = itemDesc
            }else{
                holder.itemBinding.tvDesc.visibility = View.GONE
            }

            holder.itemBinding.ivOption.visibility = if (options[position].isSelected) View.VISIBLE else View.INVISIBLE
            // Uses the same result rule as Adapter: only a different option sets RESULT_OK with
            // its position.
            holder.itemView.onClick {
                if (!options[position].isSelected) {
                    val intent = Intent()
                    intent.putExtra("position", position)
                    this@VideoOptionSelectActivity.setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }
        }
    }

    inner class ViewHolderWithDesc(val itemBinding: ItemVideoSettingSelectOptionWithDescBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
    }
}
