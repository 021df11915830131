/*
 * Shows the plug options screen: onCreate inflates the view binding and sets it as content, then
 * runs initView, initListener and initData in that order. The companion start method is how other
 * screens open this activity, passing three string extras.
 */
package com.dravafen.baby.main2.plug.option

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityPlugOptionBinding

class PlugOptionActivity : BaseActivity() {
    private lateinit var binding: ActivityPlugOptionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before the init methods read it;
        // touching it earlier throws UninitializedPropertyAccessException.
        binding = ActivityPlugOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        binding.llTitle.imgvBack.visibility = View.VISIBLE
        binding.llTitle.imgvBack.setOnClickListener { finish() }

    }

    private fun initListener() {
        binding.ivHelp.setOnClickListener {

        }
        binding.ivSetting.setOnClickListener {

        }
        binding.ivSwitch.setOnClickListener {

        }
        binding.llSchedule.setOnClickListener {

        }
        binding.llTimer.setOnClickListener {

        }
        binding.llElectric.setOnClickListener {

        }
    }

    private fun initData() {

    }

    companion object {
        private const val TAG_ = "___PowerStrip"
        /**
         * Stores clientId, id and name under the keys client_id, id and name, so a reader must use
         * these same key strings.
         */
        fun start(context: Context, clientId: String, id: String, name: String) {
            val intent = Intent(context, PlugOptionActivity::class.java)
            intent.putExtra("client_id", clientId)
            intent.putExtra("id", id)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }

    }
}
