/*
 * Shows the server's alarm records in a list. onCreate binds the layout and a RecyclerView whose
 * adapter shares alarmList, then loadAlarmRecords requests the records once. On success the list
 * is refilled with NotificationInfoEntry rows, each labelled with the matching local child
 * nickname, and the adapter is told to redraw. On failure the error message is shown.
 */
package com.dravafen.baby.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravafen.baby.R
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.db.entity.NotificationInfoEntry
import com.dravafen.baby.layout.databinding.ActivityAlertRecordBinding
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.newhome.notices.bean.BabyNoticeAlarmBean
import com.dravafen.baby.setting.record.ActivityAlarmRecordAdapter
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

/**
 * The alarm records that the server keeps for the account's devices, drawn in the rows of the
 * notice list. Opened from the movement row of the smoke and window sensor settings.
 */
class AlertRecordActivity : BaseActivity() {
    private lateinit var binding: ActivityAlertRecordBinding
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private val alarmList = mutableListOf<NotificationInfoEntry>()
    private val adapter = ActivityAlarmRecordAdapter(R.layout.item_alert_record2, alarmList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlertRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBack(true)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        loadAlarmRecords()
    }

    private fun loadAlarmRecords() {
        // This snapshot is taken before the request, and rows whose child is not in it get a null
        // nickname.
        val childNames = ChildModel.getInstance().getAllChild().associate { it.id to it.nickname }
        NetWorks.getInstance()
            .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI::class.java).allDravaFenAlarm)
            .subscribe(object : UISafeBaseObserver<BabyNoticeAlarmBean, LifecycleOwner>(this) {
                override fun onSuccess(alarmBean: BabyNoticeAlarmBean) {
                    // Clearing first means a reload replaces the rows instead of appending to
                    // them; a null data field leaves the list empty.
                    alarmList.clear()
                    alarmBean.data?.forEach { dravaFenAlarmBean ->
                        alarmList.add(NotificationInfoEntry().apply {
                            recordTime = dravaFenAlarmBean.record_time
                            alarmType = dravaFenAlarmBean.alarm_type.toString()
                            // babyId is set before nickname, so the name lookup below uses the id
                            // as text.
                            babyId = dravaFenAlarmBean.child_id.toString()
                            nickname = childNames[babyId]
                            deviceType = dravaFenAlarmBean.device_type
                            clientId = dravaFenAlarmBean.client_id
                            deviceId = dravaFenAlarmBean.device_id.toString()
                            isAlarm = true
                            dataOrigin = 1
                        })
                    }
                    // Full redraw, since the whole list was rebuilt.
                    adapter.notifyDataSetChanged()
                }

                override fun onFail(e: ApiException) {
                    // Rows already shown are kept when the request fails.
                    showErrorMsg(e.displayMessage)
                }
            })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AlertRecordActivity::class.java))
        }
    }
}
