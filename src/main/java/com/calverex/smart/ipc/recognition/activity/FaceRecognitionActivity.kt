/*
 * Shows a camera's recognized faces in a four-column grid and lets the user switch face detection
 * on or off, open a face's details, and select, merge or delete faces. A FaceDetectPresenter built
 * in initData does the loading and changes, and this activity, passed to it as the
 * IFaceDetectView, redraws itself through the overridden view methods. Edit mode is driven by the
 * adapter's status codes 101/102/103, which tv_edit_face steps through and cancel resets. In
 * onCreate, initToolbar must run before initView and initData, because initView uses toolbar views
 * and every later lifecycle call uses the presenter. The toggle is gated by the service state
 * string whenever the recognition state requires the paid service.
 */
package com.calverex.smart.ipc.recognition.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.recognition.adapter.FaceDetectAdapter
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.calverex.smart.ipc.recognition.model.CameraFaceDetectModel.AIRecognitionState
import com.calverex.smart.ipc.recognition.presenter.FaceDetectPresenter
import com.calverex.smart.ipc.recognition.view.IFaceDetectView
import com.calverex.smart.ipc.recognition.widget.FaceAddDialog
import com.calverex.smart.ipc.recognition.widget.ShowTipsDialog
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.stencil.utils.ActivityUtils

import java.io.Serializable

/**
 * Screen for the camera identified by mDevId; the switch, the face grid and the edit bar all live
 * in camera_activity_face_recogntion.
 */
class FaceRecognitionActivity : BaseCameraActivity(), IFaceDetectView {
    /**
     * Created in initData; onStart, onResume and onDestroy all dereference it, so it must be set
     * during onCreate.
     */
    lateinit var mPresenter: FaceDetectPresenter
    /**
     * Stays null until updateFaceList receives a non-empty list, which is why every use is
     * null-checked.
     */
    var mAdapter: FaceDetectAdapter? = null
    private lateinit var ivArrow:ImageView
    private lateinit var tvCancel:TextView
    /**
     * Only assigned in showAddFaceListDialog, and only when faceNum is positive.
     */
    private lateinit var addFaceDialog:FaceAddDialog
    /**
     * Read once in initData; ALL or SERVICE means the value-added service row is shown and switch
     * changes need an activated service.
     */
    private lateinit var recognitionState:AIRecognitionState
    /**
     * Height of ll_top captured when sliding up, reused by the slide down so the list returns
     * exactly to offset 0.
     */
    private var topHeight = 0
    /**
     * Empty until updateServiceState sets it; only the value "activated" lets a switch change
     * through when the service is required.
     */
    private var serviceState:String = ""
    companion object{
        /**
         * These are compared against the result code, not the request code, in onActivityResult.
         */
        const val BACK_CODE_DELETE_FACE = 200
        const val BACK_CODE_UPDATE_NAME = 201
        const val BACK_CODE_ADD_FACE = 202
    }
    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.ipc_ai_fr)
        // Both views are read here so initView can show or hide them; calling initView first would
        // hit uninitialized lateinit fields.
        ivArrow = mToolBar.findViewById(R.id.iv_menu_left_1)
        tvCancel = mToolBar.findViewById(R.id.tv_cancel)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Pushed before super.onCreate and paired with popTopTheme in onDestroy.
        CameraUIThemeUtils.getInstance().pushTheme(2)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_face_recogntion)
        initToolbar()
        initView()
        initData()
        // Runs last so the presenter and the views it may update already exist.
        mPresenter.checkHaveFace()
    }

    override fun onStart() {
        super.onStart()
        // Resyncs the switch from the presenter on every start without going through the listener
        // set in initData.
        findViewById<SwitchButton>(R.id.sb_open_face_detect).setCheckedNoEvent(mPresenter.getIsOpen())
    }

    override fun onResume() {
        super.onResume()
        // The service state is fetched again on each resume, so the switch reflects any change
        // made on the service or purchase screens.
        if (recognitionState == AIRecognitionState.ALL || recognitionState == AIRecognitionState.SERVICE) {
            mPresenter.getServiceState()
        }
    }

    override fun onDestroy() {
        mPresenter.onDestroy()
        super.onDestroy()
        CameraUIThemeUtils.getInstance().popTopTheme()
    }

    private fun initData() {
        mPresenter = FaceDetectPresenter(baseContext, this, this, mDevId)
        mPresenter.getFaceList()
        // The state is taken once here; later changes are not read again during this activity's
        // life.
        recognitionState = mPresenter.getRecognitionState()
        findViewById<SwitchButton>(R.id.sb_open_face_detect).setOnCheckedChangeListener { _, isChecked ->
            if (recognitionState == AIRecognitionState.ALL || recognitionState == AIRecognitionState.SERVICE) {
                if ("activated" == serviceState) {
                    mPresenter.setOpen(isChecked)
                } else {
                    showBuyDialog()
                }
            } else {
                mPresenter.setOpen(isChecked)
            }
        }
        // FACE and NONE need no paid service, so the service row is hidden.
        if (recognitionState == AIRecognitionState.FACE || recognitionState == AIRecognitionState.NONE) {
            findViewById<RelativeLayout>(R.id.value_added_service).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.value_added_service).setVisibility(View.VISIBLE)
        }
    }

    private fun initView() {
        ivArrow.setVisibility(View.VISIBLE)
        ivArrow.setOnClickListener{
            ActivityUtils.back(this)
        }
        findViewById<RelativeLayout>(R.id.value_added_service).setOnClickListener {
            ActivityUtils.startActivity(this,
                Intent(this,FaceRecognitionAddedServiceStatueActivity::class.java)
                    .putExtra("extra_camera_uuid",mDevId),0,false)
        }
        findViewById<TextView>(R.id.tv_edit_face).setOnClickListener {
            if (mAdapter != null) {
                // adapter status: 101 browsing, 102 editing, 103 all selected
                when (mAdapter!!.status) {
                    // Enters editing: the title and label change, the back arrow gives way to
                    // cancel, the edit bar appears and the list slides up over ll_top.
                    101 -> {
                        setTitle(getString(R.string.ipc_ai_fr_list))
                        findViewById<TextView>(R.id.tv_edit_face).setText(getString(R.string.thing_ez_select_all))
                        ivArrow.setVisibility(View.GONE)
                        tvCancel.setVisibility(View.VISIBLE)
                        findViewById<RelativeLayout>(R.id.rl_edit).setVisibility(View.VISIBLE)
                        mAdapter!!.status = 102
                        mAdapter!!.notifyDataSetChanged()
                        findViewById<TextView>(R.id.tv_tips).setVisibility(View.GONE)
                        clickToTranslateUp(
                            findViewById(R.id.face_recognition_record),
                            findViewById(R.id.ll_top)
                        )
                    }
                    102 -> {
                        // selectAll returns a count and merging needs at least two; with one face
                        // the merge card stays grey and unclickable.
                        if (mAdapter!!.selectAll() >= 2) {
                            findViewById<CardView>(R.id.cv_merge).isClickable = true
                            findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
                                resources.getColor(R.color.merge_blue)
                            )
                        } else {
                            findViewById<CardView>(R.id.cv_merge).isClickable = false
                            findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
                                resources.getColor(R.color.merge_gery)
                            )
                        }
                        findViewById<TextView>(R.id.tv_edit_face).setText(getString(R.string.thing_ez_deselect))
                    }
                    // From the all-selected state the click clears every selection and disables
                    // merge again.
                    103 -> {
                        mAdapter!!.selectNone()
                        findViewById<TextView>(R.id.tv_edit_face).setText(getString(R.string.thing_ez_select_all))
                        findViewById<CardView>(R.id.cv_merge).isClickable = false
                        findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
                            resources.getColor(R.color.merge_gery)
                        )
                    }
                }
            }
        }
        findViewById<CardView>(R.id.cv_merge).setOnClickListener{
            if (mAdapter != null) {
            // The whole adapter list is passed; picking out the selected items is left to the
            // presenter.
            mPresenter.mergeFace(mAdapter!!.getData())
        }
        }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val adapter = mAdapter
                if (adapter != null) {
                    // Returns without a dialog when getTotal is below 1.
                    if (adapter.getTotal() < 1) return
                    // Deletion and the merge reset happen only from the confirm callback of the
                    // tips dialog.
                    ShowTipsDialog(this@FaceRecognitionActivity, R.style.face_delete_affirm_dialog,object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            mPresenter.deleteFace(adapter.getData())
                            findViewById<CardView>(R.id.cv_merge).isClickable = false
                            findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
                                resources.getColor(R.color.merge_gery)
                            )
                        }
                    }).show()
                }
            }
        })
        tvCancel.setOnClickListener{
            cancel()
        }
    }

    override fun showAddFaceListDialog(faceNum:Int) {
        // A zero or negative count shows nothing and leaves addFaceDialog unassigned.
        if (faceNum<=0) return
        addFaceDialog = FaceAddDialog(this,R.style.face_detect_dialog,baseContext.resources.displayMetrics.widthPixels, faceNum,View.OnClickListener {
            mPresenter.addFace(this)
        })
        // The dialog is anchored to the bottom of the window when it has one.
        addFaceDialog.window?.let { window ->
            val lp = window.attributes
            lp?.gravity = Gravity.BOTTOM
        }
        addFaceDialog.setFaceNum(faceNum)
        addFaceDialog.show()
    }

    override fun updateServiceState(bean:FaceServiceStatueBean?) {
        // A null bean is ignored and serviceState keeps its previous value.
        if (bean == null) return
        serviceState = bean.servedStatus
        if ("activated" == serviceState) {
            findViewById<TextView>(R.id.value_added_service_state).setText(getString(R.string.ipc_ai_fr_service_activated))
            // Activated: the switch mirrors the presenter; otherwise it is forced off without
            // firing the listener.
            findViewById<SwitchButton>(R.id.sb_open_face_detect).setCheckedNoEvent(mPresenter.getIsOpen())
        } else {
            findViewById<TextView>(R.id.value_added_service_state).setText(getString(R.string.ipc_ai_fr_service_inactive))
            findViewById<SwitchButton>(R.id.sb_open_face_detect).setCheckedNoEvent(false)
        }

    }

    override fun updateFaceList(faceList: MutableList<FaceDetectItem>) {
        // An empty list greys out and disables the edit label and returns early, leaving any
        // existing adapter and the empty-record text untouched.
        if (faceList.isEmpty()) {
            findViewById<TextView>(R.id.tv_edit_face).setTextColor(Color.GRAY)
            findViewById<TextView>(R.id.tv_edit_face).setClickable(false)
            return
        }
        findViewById<TextView>(R.id.tv_edit_face).setClickable(true)
        findViewById<TextView>(R.id.tv_edit_face).setTextColor(resources.getColor(R.color.face_TC1))
        findViewById<TextView>(R.id.tv_no_record).setVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.record_face_list).setVisibility(View.VISIBLE)
        // A fresh adapter is built on every call, so any previous selection and edit status are
        // dropped.
        mAdapter = FaceDetectAdapter(this, faceList,object :FaceDetectAdapter.OnClickListener{
            override fun onClick(v: View, total:Int,isSelect:Boolean,position:Int) {
                if (isSelect) {
                    if (mAdapter != null) {
                        // Example: with 4 items, total 4 sets status 103 and shows deselect, while
                        // total 3 sets 102 and shows select all.
                        if (total >= mAdapter!!.itemCount) {
                            mAdapter!!.status = 103
                            findViewById<TextView>(R.id.tv_edit_face).setText(getString(R.string.thing_ez_deselect))
                        } else {
                            mAdapter!!.status = 102
                            findViewById<TextView>(R.id.tv_edit_face).setText(getString(R.string.thing_ez_select_all))
                        }

                        // Merge is enabled only for two or more selected faces.
                        if (total >= 2) {
                            findViewById<CardView>(R.id.cv_merge).isClickable = true
                            findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
                                resources.getColor(R.color.merge_blue)
                            )
                        } else {
                            findViewById<CardView>(R.id.cv_merge).isClickable = false
                            findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
                                resources.getColor(R.color.merge_gery)
                            )
                        }
                    }
                } else {
                    // Outside selection, the click opens the face detail, passing the item from
                    // the view tag, its position and the camera id.
                    val intent = Intent(this@FaceRecognitionActivity, FaceDetailActivity::class.java)
                    val bean = v.tag as FaceDetectItem
                    intent.putExtra("bean", bean as Serializable)
                    intent.putExtra("position", position)
                    intent.putExtra("extra_camera_uuid",mDevId)
                    // The detail screen's reply is told apart by its result code in
                    // onActivityResult.
                    ActivityUtils.startActivityForResult(this@FaceRecognitionActivity,intent, BACK_CODE_DELETE_FACE,
                        0,false)
                }
            }

        })
        val layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.record_face_list).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.record_face_list).setAdapter(mAdapter)
    }

    override fun finishMerge(mutableList: MutableList<FaceDetectItem>) {
        // An empty merge result disables editing and leaves the adapter data as it was.
        if (mutableList.isEmpty()) {
            findViewById<TextView>(R.id.tv_edit_face).setTextColor(Color.GRAY)
            findViewById<TextView>(R.id.tv_edit_face).setClickable(false)
            return
        }
        mAdapter?.setData(mutableList)
    }
    /**
     * Confirm starts the service purchase through the presenter; cancel turns the switch back off;
     * returning true in both cases.
     */
    private fun showBuyDialog() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,getString(R.string.ipc_ai_fr_value_add_dig_title),
            getString(R.string.ipc_ai_fr_value_add_dig_body),getString(R.string.ipc_ai_fr_subscribe_now),getString(R.string.thing_cancel),false,false,
            object :DialogBuilder.DialogClick{
                override fun onClick(
                    builder: DialogBuilder<*>?,
                    clickType: DialogBuilder.CLICK?
                ): Boolean {
                    when (clickType) {
                        DialogBuilder.CLICK.TYPE_CONFIRM -> mPresenter.gotoBuyAIService()
                        DialogBuilder.CLICK.TYPE_CANCEL -> findViewById<SwitchButton>(R.id.sb_open_face_detect).setCheckedNoEvent(false)
                        else -> {}
                    }
                    return true
                }

            }
        )?.show()
    }

    /**
     * After a transform the list is reloaded and merge is disabled until a new selection enables
     * it.
     */
    override fun finishTransform() {
        mPresenter.updateFaceList()
        findViewById<CardView>(R.id.cv_merge).isClickable = false
        findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
            resources.getColor(R.color.merge_gery)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing position reads as -1 and is skipped; delete removes the item and notifies its
        // slot, rename updates it, add reloads the whole list.
        when (resultCode) {
            BACK_CODE_DELETE_FACE -> {
                if (data != null&&data.getIntExtra("position",-1)>-1) {
                    mAdapter?.removeData(data.getIntExtra("position",-1))
                    mAdapter?.notifyItemRemoved(data.getIntExtra("position",-1))
                }
            }
            BACK_CODE_UPDATE_NAME -> {
                if (data != null&&data.getIntExtra("position",-1)>-1) {
                    mAdapter?.updateName(data.getIntExtra("position",-1),data.getStringExtra("name"))
                }
            }
            BACK_CODE_ADD_FACE -> {
                mPresenter.getFaceList()
            }
        }
    }

    /**
     * Returns to browsing mode and reverses what the 101 branch set up, including sliding the list
     * back down and disabling merge.
     */
    public fun cancel() {
        setTitle(R.string.ipc_ai_fr)
        findViewById<TextView>(R.id.tv_edit_face).setText(getString(R.string.edit))
        tvCancel.setVisibility(View.GONE)
        ivArrow.setVisibility(View.VISIBLE)
        mAdapter?.cancel()
        findViewById<RelativeLayout>(R.id.rl_edit).setVisibility(View.GONE)
        clickToTranslateDown(
            findViewById(R.id.face_recognition_record),
            findViewById(R.id.ll_top)
        )
        findViewById<CardView>(R.id.cv_merge).setCardBackgroundColor(
            resources.getColor(R.color.merge_gery)
        )
        findViewById<CardView>(R.id.cv_merge).isClickable = false
    }
    /**
     * Over 500 ms the list moves up by ll_top's height while ll_top fades out; fillAfter keeps it
     * transparent, and at the end it becomes INVISIBLE, keeping its layout space.
     */
    private fun clickToTranslateUp(view: View, topView: View) {
        topHeight = topView.height
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -topHeight.toFloat())
        animator.duration = 500
        animator.start()
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 500
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                topView.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_tips).setVisibility(View.GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        topView.animation = animation
        topView.startAnimation(animation)
    }

    /**
     * Reverses the slide using the stored topHeight; ll_top is made visible at the start so the
     * fade-in can be seen, and tips come back at the end.
     */
    private fun clickToTranslateDown(view: View, topView: View) {
        val animator = ObjectAnimator.ofFloat(view, "translationY", -topHeight.toFloat(), 0f)
        animator.duration = 500
        animator.start()
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 500
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                topView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                findViewById<TextView>(R.id.tv_tips).setVisibility(View.VISIBLE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        topView.animation = animation
        topView.startAnimation(animation)
    }

    /**
     * Replaces the adapter data with the list left after deletion.
     */
    override fun deleteFace(list: MutableList<FaceDetectItem>) {
        mAdapter?.setData(list)
    }

    /**
     * Fixed name returned for this page.
     */
    override fun getPageName(): String {
        return "FaceRecognitionActivity"
    }

   
}
