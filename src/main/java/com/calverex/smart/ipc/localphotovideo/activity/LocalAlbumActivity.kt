/*
 * Shows one device's local album as a four-column grid and moves it between browsing and
 * multi-selection. A LocalAlbumPresenter loads the files and reports back through the
 * ILocalAlbumView callbacks: updateData, updateItem, updateViewState and the delete and loading
 * hooks. The activity answers by asking the presenter for thumbnails of whichever range is
 * visible. The `status` field is shared by the toolbar menu, long-press, item taps, the cancel
 * text and the delete dialog, and each of them changes mode through setViewStatus. In browse mode
 * a tap hands the full list to LocalAlbumContentActivity, and a result code of 100 from it reloads
 * every file.
 */
package com.calverex.smart.ipc.localphotovideo.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.base.activity.BaseCameraActivity
import com.calverex.smart.camera.base.utils.CameraMultiLifeCycleUtils
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.uiview.utils.ViewUtils
import com.calverex.smart.camera.uiview.view.CloudProgressView
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.localphotovideo.adapter.LocalAlbumAdapter
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.calverex.smart.ipc.localphotovideo.presenter.LocalAlbumPresenter
import com.calverex.smart.ipc.localphotovideo.utils.ShareBeanListUtil
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumView
import com.calverex.smart.ipc.localphotovideo.view.ViewState
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.ipc.panel.api.dialog.IDialog
import com.calverex.stencil.utils.ActivityUtils

class LocalAlbumActivity : BaseCameraActivity(), ILocalAlbumView {

    /**
     * Holds this activity itself; showReconnectDialog reads the cancel label through it.
     */
    private lateinit var content: Activity

    private lateinit var rvAlbumList: RecyclerView

    private lateinit var tvCancel: TextView

    private lateinit var tvStatus: TextView

    private lateinit var tvRetry: TextView

    private lateinit var rlDelete: RelativeLayout

    private lateinit var gridLayoutManager: GridLayoutManager

    private lateinit var mAdapter: LocalAlbumAdapter

    /**
     * Lazy, so the presenter is built on first use with whatever albumName holds at that moment.
     * The first real call comes from onResume, which runs after onCreate has copied the intent
     * extra. Touching mPresenter any earlier would freeze albumName at "".
     */
    private val mPresenter: LocalAlbumPresenter by lazy { LocalAlbumPresenter(this, this, mDevId, albumName) }

    // STATUS_SHOW: browsing, STATUS_SELECT: selecting, STATUS_SELECT_ALL: everything selected
    private var status: Int = LocalAlbumAdapter.STATUS_SHOW

    /**
     * Assigned only in initMenu, which runs only once updateData receives a non-empty list. The
     * selection paths set its title.
     */
    private lateinit var itemSelect: MenuItem

    /**
     * Built on demand by showProgress, then destroyed and nulled by dismissProgress, so every
     * delete operation starts with a fresh view.
     */
    private var mProgressView: CloudProgressView? = null

    /**
     * Stays "" when the launching intent has no album_name extra. It is forwarded to
     * LocalAlbumContentActivity unchanged.
     */
    private var albumName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_local_album)
        content = this
        // If the home data has no device for mDevId, the activity closes. The return skips
        // initView and initToolbar, so none of the lateinit views or the adapter are set up on
        // this path.
        if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
            L.e(TAG, "deviceBean is null")
            finish()
            return
        }

        intent?.getStringExtra("album_name")?.let { name ->
            albumName = name
            L.i(TAG, "albumName: $albumName")
        }

        initView()
        initToolbar()
    }

    override fun onResume() {
        super.onResume()
        // The multi-camera-panel flag is true only while this screen is resumed; onPause clears
        // it.
        CameraMultiLifeCycleUtils.getInstance().setInMultiCameraPanel(true)
        mPresenter.checkState()
        // Thumbnails are requested only when the grid is on screen. A status screen such as EMPTY
        // or offline hides it and skips the request.
        if (rvAlbumList.visibility == View.VISIBLE) {
            updateVisibleItem()
        }
    }

    override fun onPause() {
        super.onPause()
        CameraMultiLifeCycleUtils.getInstance().setInMultiCameraPanel(false)
        mPresenter.pause()
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled(
            ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId,
            null
        )
        // The default title is replaced only by a non-empty ipc_album_nav_title extra; an empty
        // string keeps the default.
        var title = getString(R.string.ipc_photo_album_title)
        intent?.getStringExtra("ipc_album_nav_title")?.let {
            if (it.isNotEmpty()) {
                title = it
            }
        }
        setTitle(title)
        // The cancel text starts hidden and is shown by setViewStatus on entering selection mode.
        // Tapping it clears the adapter's selection state and returns to browsing.
        tvCancel = setDisplayHomeAsCancel {
            if (::mAdapter.isInitialized) {
                mAdapter.cancel()
                setViewStatus(LocalAlbumAdapter.STATUS_SHOW)
            }
        }
        ViewUtils.setViewGone(tvCancel)
    }

    private fun initMenu() {
        // The menu is installed once per activity. Its only item cycles the mode through the
        // adapter's transformStatus, and it does nothing while the adapter is empty.
        if (!::itemSelect.isInitialized) {
            setMenu(R.menu.camera_localvideo_menu_toolbar, Toolbar.OnMenuItemClickListener { _ ->
                if (::mAdapter.isInitialized && mAdapter.itemCount > 0) {
                    setViewStatus(mAdapter.transformStatus())
                }
                true
            })
            itemSelect = mToolBar.menu.findItem(R.id.action_choice)
        }
    }

    private fun initView() {
        initRecyclerView()
        tvStatus = findViewById(R.id.camera_local_photo_status_tv)
        tvRetry = findViewById(R.id.camera_local_retry_tv)
        rlDelete = findViewById(R.id.delete_files)
        rlDelete.setOnClickListener {
            // The confirm dialog opens only if the presenter reports at least one selected file.
            // Otherwise the tap is ignored.
            if (mPresenter.hasSelectFiles()) {
                getDefaultDialog()
            }
        }
    }

    private fun initRecyclerView() {
        rvAlbumList = findViewById(R.id.album_list)
        mAdapter = LocalAlbumAdapter(this, mDevId, object : LocalAlbumAdapter.OnItemClickListener {
            override fun onClick(v: View) {
                // In selection mode a tap only updates the all-selected state. It moves to
                // STATUS_SELECT_ALL when every item is checked, and drops back to STATUS_SELECT
                // only if it was STATUS_SELECT_ALL. A tap while already at STATUS_SELECT keeps it.
                if (status != LocalAlbumAdapter.STATUS_SHOW) {
                    if (mAdapter.checkSelectAll()) {
                        mAdapter.setStatus(LocalAlbumAdapter.STATUS_SELECT_ALL)
                        status = LocalAlbumAdapter.STATUS_SELECT_ALL
                        itemSelect.title = getString(R.string.thing_ez_deselect)
                    } else if (status == LocalAlbumAdapter.STATUS_SELECT_ALL) {
                        mAdapter.setStatus(LocalAlbumAdapter.STATUS_SELECT)
                        status = LocalAlbumAdapter.STATUS_SELECT
                        itemSelect.title = getString(R.string.thing_ez_select_all)
                    }
                } else {
                    // Each cell's tag carries its LocalAlbumBean. Its index in the adapter's full
                    // list becomes the start position for the content screen; indexOf gives -1 if
                    // the bean is not in that list.
                    val bean = v.tag as LocalAlbumBean
                    val allBeans = mAdapter.getAllMediaBean()
                    val intent = Intent(
                        this@LocalAlbumActivity,
                        LocalAlbumContentActivity::class.java
                    )
                    // The bean list goes through ShareBeanListUtil instead of the Intent, so the
                    // content screen must read it from there.
                    ShareBeanListUtil.setData(allBeans)
                    intent.putExtra("position", allBeans.indexOf(bean))
                    intent.putExtra("extra_camera_uuid", mDevId)
                    intent.putExtra("album_name", albumName)
                    // Request code 100 is the one onActivityResult checks before reloading.
                    ActivityUtils.startActivityForResult(
                        this@LocalAlbumActivity,
                        intent,
                        100,
                        0,
                        false
                    )
                }
            }

            override fun onLongClick(v: View): Boolean {
                // A long press acts only while browsing: it enters selection mode through
                // transformStatus and shows the delete bar. In selection mode it changes nothing.
                if (status == LocalAlbumAdapter.STATUS_SHOW) {
                    setViewStatus(mAdapter.transformStatus())
                    ViewUtils.setViewVisible(rlDelete)
                }
                return false
            }
        })
        // Four spans per row. An item whose view type is 0 takes all four spans and fills its own
        // row; any other type takes one span. For example, a type-0 item followed by six others
        // gives rows of 1, 4 and 2.
        gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mAdapter.getItemViewType(position) == 0) 4 else 1
            }
        })
        rvAlbumList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last adapter position gets a bottom offset of thing_dp_50, which leaves
                // that much space below the final row. Every other position, including NO_POSITION
                // (-1) for a detached view, gets a zero rectangle.
                val position = parent.getChildAdapterPosition(view)
                parent.adapter?.let { adapter ->
                    when (position) {
                        adapter.itemCount - 1 -> outRect.bottom =
                            resources.getDimension(R.dimen.thing_dp_50).toInt()
                        else -> outRect.set(0, 0, 0, 0)
                    }
                }
            }
        })
        rvAlbumList.layoutManager = gridLayoutManager
        rvAlbumList.adapter = mAdapter
        rvAlbumList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so thumbnail loading waits until
                // scrolling stops rather than running on every frame.
                if (newState == 0) {
                    updateVisibleItem()
                }
            }
        })
    }

    private fun updateVisibleItem() {
        // Both positions are -1 when nothing is laid out, for example right after the adapter is
        // filled, so the guard skips that case. Any exception from the presenter is logged and not
        // rethrown.
        val begin = gridLayoutManager.findFirstVisibleItemPosition()
        val end = gridLayoutManager.findLastVisibleItemPosition()
        if (begin >= 0 && end >= 0) {
            try {
                mPresenter.showThumbnails(begin, end)
            } catch (e: Exception) {
                L.e(TAG, "err: $e")
            }
        }
    }

    override fun getPageName(): String {
        return getString(R.string.ipc_photo_album_title)
    }

    override fun updateData(mediaBeans: List<IMediaBean>) {
        // The menu is created only once there is something to select. An empty list leaves the
        // select item missing.
        if (mediaBeans.isNotEmpty()) {
            initMenu()
        }
        mAdapter.updateFiles(mediaBeans)
        // The visible range is read in a posted runnable, after the grid has laid out the new
        // data; read at once, it would still reflect the old layout.
        val runnable = Runnable {
            updateVisibleItem()
        }
        rvAlbumList.post(runnable)
    }

    override fun updateItem(index: Int) {
        // index is an adapter position, so only that one cell is rebound.
        mAdapter.notifyItemChanged(index)
    }

    override fun updateViewState(state: ViewState) {
        when (state) {
            ViewState.EMPTY -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.thing_no_data)
            }
            ViewState.ERROR -> {
                // An error replaces the grid only while the adapter is empty. A failed reload
                // therefore leaves items already shown in place, and the retry text then reloads
                // every file.
                if (mAdapter.itemCount == 0) {
                    ViewUtils.setViewGone(rvAlbumList)
                    ViewUtils.setViewVisible(tvStatus)
                    ViewUtils.setViewVisible(tvRetry)
                    tvStatus.text = getString(R.string.thing_load_error)
                    tvRetry.text = getString(R.string.ipc_panel_monitor_retry)
                    tvRetry.setOnClickListener {
                        mPresenter.getAllFiles()
                    }
                }
            }
            ViewState.DEVICE_OFFLINE -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.equipment_offline)
            }
            ViewState.NORMAL -> {
                ViewUtils.setViewGone(tvStatus)
                ViewUtils.setViewVisible(rvAlbumList)
                ViewUtils.setViewGone(tvRetry)
            }
            ViewState.NO_SD_CARD -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.pps_no_sdcard)
            }
            ViewState.SD_CARD_ERROR -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                ViewUtils.setViewGone(tvRetry)
                tvStatus.text = getString(R.string.ipc_sdcard_state_abnormal_tip)
            }
            // Unlike the other failure states, this one leaves the retry text as it was and also
            // opens the reconnect dialog.
            ViewState.CONNECT_ERROR -> {
                ViewUtils.setViewGone(rvAlbumList)
                ViewUtils.setViewVisible(tvStatus)
                tvStatus.text = getString(R.string.ipc_errmsg_stream_connectfail)
                showReconnectDialog()
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 100 for the list to reload. Any other
        // result from the content screen leaves the list as it is.
        if (requestCode == 100 && resultCode == 100) {
            mPresenter.getAllFiles()
        }
    }

    /**
     * The branch depends on the old status, so status is assigned only at the end. From browsing
     * (STATUS_SHOW), any target enters selection mode, starting with nothing selected. Otherwise,
     * STATUS_SHOW leaves selection mode, STATUS_SELECT_ALL means all are selected, and anything
     * else means a partial selection.
     */
    private fun setViewStatus(to: Int) {
        if (status == LocalAlbumAdapter.STATUS_SHOW) {
            ViewUtils.setViewVisible(rlDelete)
            ViewUtils.setViewVisible(tvCancel)
            // The back icon and its handler are removed while selecting, and the cancel text takes
            // their place; leaving to STATUS_SHOW restores them.
            mToolBar.navigationIcon = null
            mToolBar.setNavigationOnClickListener(null)
            itemSelect.title = getString(R.string.thing_ez_select_all)
            mAdapter.selectNone()
        } else {
            if(to == LocalAlbumAdapter.STATUS_SHOW){
                ViewUtils.setViewGone(rlDelete)
                ViewUtils.setViewGone(tvCancel)
                setDisplayHomeAsUpEnabled(
                    ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId,
                    null
                )
                mAdapter.selectNone()
                itemSelect.title = getString(R.string.select_more)
            } else if(to == LocalAlbumAdapter.STATUS_SELECT_ALL){
                itemSelect.title = getString(R.string.thing_ez_deselect)
            } else {
                itemSelect.title = getString(R.string.thing_ez_select_all)
            }
        }
        status = to
    }

    override fun deleting() {
        // The progress bar is set straight to 100 with its cancel button hidden, so it shows
        // activity, not real progress.
        showProgress(getString(R.string.ipc_cloud_delete))
    }

    override fun deleteSuc() {
        // Success and failure both only close the progress view; refreshing the list is left to
        // the presenter.
        dismissProgress()
    }

    override fun deleteFailed() {
        dismissProgress()
    }

    /**
     * On confirm, the presenter deletes the selected files, and then the adapter's selection is
     * cleared and the screen returns to browsing. Cancel only closes the dialog, and the listener
     * returns true for both buttons. The dialog util may return null, in which case nothing is
     * shown.
     */
    private fun getDefaultDialog() {
        val dialog: IDialog? =
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.ipc_album_delete_hint),
                "",
                getString(R.string.thing_delete),
                getString(R.string.thing_cancel),
                ContextCompat.getColor(this, R.color.orange_58),
                ContextCompat.getColor(
                    this,
                    R.color.uispecs_text_color_title_second
                ),
                true,
                false,
                object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
                        when (click) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> {
                                mPresenter.deleteFiles()
                                mAdapter.cancel()
                                setViewStatus(LocalAlbumAdapter.STATUS_SHOW)
                            }
                            else -> {}
                        }
                        return true
                    }
                }
            )
        dialog?.let {
            it.show()
        }
    }

    /**
     * An existing progress view is reused; otherwise one is created here and kept until
     * dismissProgress.
     */
    private fun showProgress(str: String) {
        if (mProgressView == null) {
            mProgressView = CloudProgressView(this)
        }
        mProgressView?.isShowCancel(false)
        mProgressView?.setProgressWithAnimation(100, str)
        mProgressView?.showDialog()
    }

    private fun dismissProgress() {
        if (mProgressView != null) {
            mProgressView?.onDestroy()
            mProgressView = null
        }
    }

    override fun showLoading() {
        CameraDialogUtil.getInstance().showLoadingDialog(this, "", true)
    }

    override fun hideLoading() {
        CameraDialogUtil.getInstance().hideLoadingDialog()
    }

    /**
     * Confirm asks the presenter to reconnect; cancel closes the dialog and leaves the
     * connect-error text on screen.
     */
    private fun showReconnectDialog() {
        val dialog: IDialog? =
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.ipc_errmsg_stream_connectfail),
                "",
                getString(R.string.retry),
                content.getString(R.string.thing_cancel),
                true,
                false,
                object : DialogBuilder.DialogClick {
                    override fun onClick(builder: DialogBuilder<*>?, click: DialogBuilder.CLICK?): Boolean {
                        when (click) {
                            DialogBuilder.CLICK.TYPE_CONFIRM -> mPresenter.reconnect()
                            else -> {}
                        }
                        return true
                    }
                }
            )
        dialog?.let {
            it.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base class finishes its own teardown.
        mPresenter.onDestroy()
    }

    companion object {
        private const val TAG = "LocalCameraAlbumActivity"
    }

}
