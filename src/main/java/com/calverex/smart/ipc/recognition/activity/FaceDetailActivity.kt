/*
 * Shows one detected face, passed in as the FaceDetectItem "bean" extra: its image, its name and,
 * through FaceDetailAdapter, a list of its records. FaceDetailPresenter does the loading, renaming
 * and deleting, and calls back through IFaceDetailView: initList builds the adapter, while
 * updateList and updateName refresh the screen. The status field switches the page between
 * browsing, where tapping a record opens it, and a selection mode entered from the edit menu,
 * where taps toggle records and the delete card removes the chosen ones. Renaming and deleting the
 * face report back to the caller with setResult, carrying the launch "position" extra.
 */
package com.calverex.smart.ipc.recognition.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.drawee.view.DecryptImageView
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.recognition.adapter.FaceDetailAdapter
import com.calverex.smart.ipc.recognition.adapter.FaceDetailChildAdapter
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean
import com.calverex.smart.ipc.recognition.presenter.FaceDetailPresenter
import com.calverex.smart.ipc.recognition.utils.WidgetUtil
import com.calverex.smart.ipc.recognition.view.IFaceDetailView
import com.calverex.stencil.utils.ActivityUtils

class FaceDetailActivity : BaseCameraActivity(), IFaceDetailView {

    /**
     * mPresenter is set in onCreate only when the bean is present. mAdapter is set only when
     * initList runs, so every listener that touches it relies on the list having been built first.
     */
    private lateinit var mPresenter: FaceDetailPresenter
    private lateinit var mAdapter: FaceDetailAdapter

    private lateinit var tvRight: TextView
    private lateinit var tvLeft: TextView
    private lateinit var tvName: TextView
    private lateinit var ivEdit: ImageView
    private lateinit var rvList: RecyclerView
    private lateinit var divFace: DecryptImageView
    private lateinit var ivArrow: ImageView
    private lateinit var cvDelete: CardView

    /**
     * Holds the face being shown. It is null only when the extra is missing, and then the activity
     * leaves before any listener is set, which is why later code can use bean!!.
     */
    private var bean: FaceDetectItem? = null

    // STATUS_SHOW: browsing, STATUS_SELECT_ALL: selecting with everything selected, STATUS_SELECT:
    // selecting without everything selected
    private var status = FaceDetailChildAdapter.STATUS_SHOW


    /**
     * The arrow, cancel and right-hand text views come from mToolBar, not the content layout. They
     * must be found here before initView attaches listeners to them.
     */
    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_ai_fr_list_person_toptitle))
        ivArrow = mToolBar.findViewById(R.id.iv_menu_left_1)
        tvLeft = mToolBar.findViewById(R.id.tv_cancel)
        tvRight = mToolBar.findViewById(R.id.tv_right_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_new_face_detail_all)

        // Only a missing extra gives null here. A value of another type makes the cast throw
        // instead.
        bean = intent.extras?.getSerializable("bean") as FaceDetectItem?

        if (bean == null) {
            // Leaving this early means mPresenter is never assigned, which is why onDestroy checks
            // isInitialized before using it.
            onBackPressed()
            return
        }

        mPresenter = FaceDetailPresenter(this, this, mDevId, bean!!)

        // Loading starts before findView runs. initList writes to rvList, so the list callback
        // must not arrive before onCreate has finished.
        mPresenter.getMoreFace()
        initToolbar()

        findView()
        initView()
    }

    override fun getPageName(): String {
        return "FaceDetailActivity"
    }

    override fun onDestroy() {
        if (::mPresenter.isInitialized) {
            mPresenter.onDestroy()
        }
        super.onDestroy()
    }

    private fun initView() {
        if (bean != null) {
            WidgetUtil.setDecryptImage(bean!!, divFace)
        }
        // A null name falls back to the "unnamed" label, and the label is then stored in the
        // presenter like a real name.
        val name: String = bean?.name ?: getString(R.string.ipc_ai_fr_list_person_unnamed)
        mPresenter.setName(name)
        tvName.text = mPresenter.getName()
        tvRight.typeface = Typeface.DEFAULT
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.textColor))

        tvRight.setOnClickListener {
            // In STATUS_SELECT_ALL, tvRight clears the whole selection, so delete is disabled. In
            // STATUS_SELECT, it selects everything, but delete is enabled only if selectAll()
            // reports success.
            if (status == FaceDetailChildAdapter.STATUS_SELECT_ALL) {
                mAdapter.selectNone()
                status = FaceDetailChildAdapter.STATUS_SELECT
                tvRight.text = getString(R.string.thing_ez_select_all)
                cvDelete.isClickable = false
                cvDelete.setCardBackgroundColor(ContextCompat.getColor(this, R.color.merge_gery))
            } else if (status == FaceDetailChildAdapter.STATUS_SELECT) {
                // status moves to STATUS_SELECT_ALL whatever selectAll() returns. Only the delete
                // card's state depends on that result.
                val allSelect = mAdapter.selectAll()
                tvRight.text = getString(R.string.thing_ez_deselect)
                status = FaceDetailChildAdapter.STATUS_SELECT_ALL
                if (allSelect) {
                    cvDelete.isClickable = true
                    cvDelete.setCardBackgroundColor(ContextCompat.getColor(this, R.color.orange_58))
                } else {
                    cvDelete.isClickable = false
                    cvDelete.setCardBackgroundColor(ContextCompat.getColor(this, R.color.merge_gery))
                }
            }
        }

        tvLeft.setOnClickListener {
            cancel()
        }
        ivArrow.visibility = View.VISIBLE
        ivArrow.setOnClickListener {
            ActivityUtils.back(this)
        }
        cvDelete.setOnClickListener {
            // deleteSelected() must read the selection before cancel() resets the adapter.
            // Otherwise the selected records would be lost before they are passed to deleteRecord.
            mPresenter.deleteRecord(mAdapter.deleteSelected())
            cancel()
            mAdapter.cancel()
            status = FaceDetailChildAdapter.STATUS_SHOW
        }
        ivEdit.setOnClickListener {

            // The order of this list fixes the positions handled below: 0 enters selection mode, 1
            // renames and 2 deletes the face.
            val items: List<String> = listOf(
                getString(R.string.ipc_ai_fr_list_person_more_edit),
                getString(R.string.rename),
                getString(R.string.ipc_ai_fr_list_person_more_delete)
            )

            val dialog = CameraDialogUtil.getInstance()
                .getSingleChooseDialog(this, "", "", items.toTypedArray(), true, false,
                    object : DialogBuilder.DialogItemClick<String> {
                        override fun onItemClick(
                            builder: DialogBuilder<String>?,
                            clickType: DialogBuilder.CLICK?,
                            position: Int,
                            item: String?
                        ): Boolean {
                            // Option 0 enters selection mode with nothing selected (STATUS_SELECT).
                            // The edit icon and back arrow give way to tvLeft (cancel) and tvRight
                            // (select all).
                            if (position == 0) {
                                ivEdit.visibility = View.GONE
                                tvRight.visibility = View.VISIBLE
                                tvRight.text = getString(R.string.thing_ez_select_all)
                                status = FaceDetailChildAdapter.STATUS_SELECT
                                cvDelete.isClickable = false
                                cvDelete.visibility = View.VISIBLE
                                ivEdit.visibility = View.GONE
                                ivArrow.visibility = View.GONE
                                tvLeft.visibility = View.VISIBLE
                                mAdapter.transformStatus()
                            } else if (position == 1) {
                                showEditDialog()
                            } else if (position == 2) {
                                showTipDialog()
                            }
                            // Every item click returns true, including positions outside 0 to 2,
                            // which do nothing.
                            return true
                        }

                        override fun onClick(
                            tDialogBuilder: DialogBuilder<*>?,
                            click: DialogBuilder.CLICK?
                        ): Boolean {
                            return true
                        }
                    })
            dialog?.show()
        }
    }

    /**
     * The click listener is shared by all rows. position is whatever FaceDetailChildAdapter
     * passes, and it is forwarded unchanged to gotoRecordActivity.
     */
    override fun initList(list: List<FaceDetailCatalogBean>) {
        mAdapter = FaceDetailAdapter(this, list, object : FaceDetailChildAdapter.OnClickListener {
            override fun onClick(view: View?, position: Int) {
                if (status == FaceDetailChildAdapter.STATUS_SHOW) {
                    // In browsing mode the row's view tag must hold a FaceRecordAllBean, or the
                    // cast throws.
                    mPresenter.gotoRecordActivity(
                        this@FaceDetailActivity,
                        view?.tag as FaceRecordAllBean,
                        position
                    )
                } else {
                    // In selection mode each tap recomputes STATUS_SELECT_ALL or STATUS_SELECT from
                    // the adapter, so tvRight offers the opposite action: "deselect" when all
                    // items are selected, "select all" otherwise.
                    if (mAdapter.checkAll()) {
                        status = FaceDetailChildAdapter.STATUS_SELECT_ALL
                        mAdapter.setStatus(status)
                        tvRight.text = getString(R.string.thing_ez_deselect)
                    } else {
                        status = FaceDetailChildAdapter.STATUS_SELECT
                        mAdapter.setStatus(status)
                        tvRight.text = getString(R.string.thing_ez_select_all)
                    }
                }
                // This runs after either branch. In selection mode, one selected record is enough
                // to make the delete card orange and clickable, and zero turns it grey and
                // unclickable again.
                if (mAdapter.checkSelectNum() > 0) {
                    cvDelete.isClickable = true
                    cvDelete.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this@FaceDetailActivity,
                            R.color.orange_58
                        )
                    )
                } else {
                    cvDelete.isClickable = false
                    cvDelete.setCardBackgroundColor(
                        ContextCompat.getColor(
                            this@FaceDetailActivity,
                            R.color.merge_gery
                        )
                    )
                }
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        rvList.layoutManager = linearLayoutManager
        rvList.adapter = mAdapter
    }

    /**
     * These views belong to the content layout, so this must run after setContentView and before
     * initView attaches listeners.
     */
    private fun findView() {
        divFace = findViewById(R.id.iv_face_item_aver)
        cvDelete = findViewById(R.id.cv_delete)
        rvList = findViewById(R.id.rv_face_list)
        tvName = findViewById(R.id.tv_face_name)
        ivEdit = findViewById(R.id.iv_edit)
    }

    /**
     * Asks for confirmation before deleting the whole face. Cancel and every other click type fall
     * through to the empty else branch and only close the dialog.
     */
    fun showTipDialog() {
        val dialog = CameraDialogUtil.getInstance()
            .getConfirmAndCancelDialog(
                this, getString(R.string.ipc_ai_fr_list_person_delete_confirm),
                getString(R.string.ipc_ai_fr_list_person_delete_warn),
                getString(R.string.operation_delete),
                getString(R.string.cancel),
                true,
                false,
                object : DialogBuilder.DialogClick {
                    override fun onClick(
                        dialogBuilder: DialogBuilder<*>?,
                        click: DialogBuilder.CLICK?
                    ): Boolean {
                        when (click) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                mPresenter.deleteFace(bean!!.id)
                                // Result code 200 returns the caller's "position" extra, or -1 if
                                // none was given. This lets the caller drop that entry from its
                                // own list.
                                setResult(200, Intent().putExtra("position", intent.getIntExtra("position", -1)))
                                ActivityUtils.back(this@FaceDetailActivity)
                            }
                            else -> {

                            }
                        }
                        return true
                    }
                })
        dialog?.show()
    }

    fun showEditDialog() {
        // The hint appears only when the current name is null or empty. Otherwise the field is
        // prefilled with the name and needs no hint.
        val hitString =
            if (bean!!.getName() == null || TextUtils.isEmpty(bean!!.getName()))
                getString(R.string.ipc_ai_fr_list_person_name_tip)
            else
                ""
        val editString = bean?.getName() ?: ""
        val dialog = CameraDialogUtil.getInstance().getInputDialog(this, getString(R.string.ipc_ai_fr_list_person_name),
            hitString,editString,getString(com.calverex.smart.uispecs.R.string.save),
            getString(R.string.cancel), false, false, object:DialogBuilder.InputDialogClick<String>{
                override fun onClick(dialogBuilder: DialogBuilder<Any>?, click: DialogBuilder.CLICK?, msg: String): Boolean {
                    // tvName shows the typed text at once, while updateName later stores the name
                    // in the presenter and sets the result.
                    mPresenter.renameFace(msg, bean!!.getId())
                    tvName.text = msg
                    return true
                }
            })
        dialog?.show()
    }

    /**
     * Each call replaces any earlier result. For example, a page opened with position 3 and
     * renamed to "Guest" returns code 201 with position 3 and name "Guest", unless a later delete
     * overwrites it with 200.
     */
    override fun updateName(name: String) {
        mPresenter.setName(name)
        tvName.text = name
        setResult(
            201,
            Intent().putExtra("position", intent.getIntExtra("position", -1)).putExtra(
                "name", name
            )
        )
    }

    /**
     * New rows are appended after the current ones and announced as a range starting at the old
     * count. For example, 5 existing items plus 3 new ones insert rows 5 to 7. When the adapter is
     * empty, nothing is added. The cast requires the adapter's list to be mutable at runtime.
     */
    override fun updateList(list: List<FaceDetailCatalogBean>) {
        val size = mAdapter.itemCount
        if (size > 0) {
            (mAdapter.list as MutableList).addAll(list)
            mAdapter.notifyItemRangeInserted(size, list.size)
        }
    }

    /**
     * Leaves selection mode and restores the browsing toolbar. It hides the cancel, select-all and
     * delete controls, shows the arrow and edit icon again, and greys out the delete card.
     */
    private fun cancel() {
        mAdapter.cancel()
        status = FaceDetailChildAdapter.STATUS_SHOW
        tvRight.visibility = View.GONE
        cvDelete.visibility = View.GONE
        cvDelete.isClickable = false
        cvDelete.setCardBackgroundColor(ContextCompat.getColor(this, R.color.merge_gery))
        tvLeft.visibility = View.GONE
        ivArrow.visibility = View.VISIBLE
        ivEdit.visibility = View.VISIBLE
    }
}
