/*
 * Shows the camera's saved videos and photos as a list grouped under date headers, with an edit
 * mode for selecting and deleting files. On creation it first moves matching files from the old
 * movie and picture folders into the current album folder on an io thread, then builds albumList
 * from albumPresenter. albumList is shared by the adapter, the click handlers and the delete
 * logic, so each change to it is followed by notifyDataSetChanged. The right title button is a
 * three-state switch whose current text decides what a tap does, and resetSelectNumber keeps that
 * text in step with the selection.
 */
package com.dravafen.baby.newhome.camera.album

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.layout.databinding.ActivityAlbumListBinding
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.file.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SimpleDateFormat")
class AlbumListActivity : BaseActivity() {
    private lateinit var binding: ActivityAlbumListBinding
    /**
     * Flat list of date headers and file entries in display order; the adapter holds this same
     * instance, so it is edited in place and never replaced.
     */
    private val albumList = arrayListOf<AlbumBean>()
    private lateinit var albumSelectAdapter: AlbumSelectAdapter
    /**
     * Falls back to an empty string when the "dev_id" extra is missing.
     */
    private var tuyaId = ""
    private val albumPresenter = AlbumPresenter()

    companion object {
        // Passes the id under the "dev_id" key that onCreate reads back.
        fun start(context: Context, tuyaId: String?) {
            val intent = Intent(context, AlbumListActivity::class.java)
            intent.putExtra("dev_id", tuyaId)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tuyaId = intent.getStringExtra("dev_id") ?: ""
        // Order matters: initView creates the adapter that initListener and the data load both
        // use.
        initView()
        initListener()
        copyOldVersionAlbumAndInitData()
    }

    private fun initView() {
        setTitle(getString(R.string.title_album))
        showBack(true)
        binding.ctvTitle.tvRight.text = getString(R.string.scale_history_edit)
        binding.ctvTitle.tvRight.setTextColor(ContextCompat.getColor(this, R.color.brand_color))
        binding.ctvTitle.tvRight.visibility = View.VISIBLE
        // The adapter takes the albumList reference, so later in-place edits appear after a notify
        // call.
        albumSelectAdapter = AlbumSelectAdapter(R.layout.item_album, R.layout.header_album_time, albumList)
        binding.rvList.adapter = albumSelectAdapter
        albumSelectAdapter.setEmptyView(R.layout.view_empty_video_list)

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        // The label text is the mode: Edit enters select mode, Select all marks everything,
        // Unselect all clears; resetSelectNumber may also rewrite the label, which changes what
        // the next tap does.
        binding.ctvTitle.tvRight.setOnClickListener {
            when (binding.ctvTitle.tvRight.text.toString()) {
                getString(R.string.scale_history_edit) -> {
                    // 多选状态
                    albumSelectAdapter.setSelectMode(true)
                    binding.ctvTitle.tvRight.text = getString(R.string.scale_history_select_all)
                    binding.tvLeft.visibility = View.VISIBLE
                    binding.rlDelete.visibility = View.VISIBLE
                }
                getString(R.string.scale_history_select_all) -> {
                    //全选
                    selectAll()
                    binding.ctvTitle.tvRight.text = getString(R.string.scale_history_unselect_all)
                }
                getString(R.string.scale_history_unselect_all) -> {
                    //全不选
                    unSelectAll()
                    binding.ctvTitle.tvRight.text = getString(R.string.scale_history_select_all)
                }
            }
        }
        // Clears every selection before leaving edit mode so no isSelect flags carry over into the
        // next edit session.
        binding.tvLeft.setOnClickListener {
            //取消编辑
            unSelectAll()
            binding.tvLeft.visibility = View.GONE
            binding.ctvTitle.tvRight.text = getString(R.string.scale_history_edit)
            albumSelectAdapter.setSelectMode(false)
            binding.rlDelete.visibility = View.GONE
        }
        binding.tvDelete.setOnClickListener {
            //删除
            val iterator = albumList.iterator()
            var isDeleted = false
            val removeDateList = arrayListOf<String>()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (bean.isSelect) {
                    val url = bean.url
                    val file = File(url)
                    if (file.isFile && file.exists()) {
                        isDeleted = true
                        file.delete()
                        // For a video, the thumbnail is found by swapping mp4 for jpg in the path,
                        // so /a/x_1.mp4 leads to /a/x_1.jpg, which is deleted too.
                        if (file.name.endsWith("mp4")){
                            val jpgFile = File(file.absolutePath.replace("mp4","jpg"))
                            if (jpgFile.exists() && jpgFile.isFile){
                                jpgFile.delete()
                            }
                        }
                        // Collects each affected date once so checkIfDeleteAllDateAlbum can drop
                        // headers left without files.
                        if (!removeDateList.contains(bean.date)) {
                            removeDateList.add(bean.date!!)
                        }
                        iterator.remove()
                    }
                }
            }
            // Success is reported and the count redone only when at least one file was deleted;
            // otherwise the list is untouched.
            if (isDeleted) {
                showSuccessMsg(getString(R.string.deleted_successfully))
                resetSelectNumber()
                checkIfDeleteAllDateAlbum(removeDateList)

            }
        }
        albumSelectAdapter.onAlbumItemClickListener = (object :
            AlbumSelectAdapter.OnAlbumItemClickListener {
            // In select mode a tap toggles the entry and refreshes the count; otherwise it opens
            // VideoShareActivity for that file, whose result comes back through onActivityResult.
            override fun onItemClick(position: Int, selectMode: Boolean) {
                if (selectMode) {
                    albumList[position].isSelect = !albumList[position].isSelect
                    resetSelectNumber()
                    albumSelectAdapter.notifyDataSetChanged()
                } else {
                    VideoShareActivity.startForResult(
                        this@AlbumListActivity,
                        albumList[position].url,
                        albumList[position].date
                    )
                }
            }

        })
    }

    /**
     * For each date, any remaining entry with that date and a non-empty url keeps the header;
     * otherwise the entry with that date and an empty url is taken as the header and removed. For
     * example, after both files under one date are deleted only its header is left, so it goes
     * too. If the list ends up empty, edit mode is torn down and the title button hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun checkIfDeleteAllDateAlbum(removeDateList: MutableList<String>) {
        //如果选中的视频的时间下的全部视频都被删除的话,要删除当天的时间标签,
        if (removeDateList.isNotEmpty()) {
            removeDateList.forEach { dateStr ->
                var isRemoveHeader = true
                var header: AlbumBean? = null
                albumList.forEach { albumBean ->
                    if (albumBean.date == dateStr && albumBean.url.isNotEmpty()) {
                        isRemoveHeader = false
                    } else if (albumBean.date == dateStr) {
                        //标题类型
                        header = albumBean
                    }
                }
                if (isRemoveHeader && header != null) {
                    albumList.remove(header!!)
                }
            }
        }
        albumSelectAdapter.notifyDataSetChanged()
        if (albumList.isEmpty()) {
            binding.rlDelete.visibility = View.GONE
            binding.tvLeft.visibility = View.GONE
            binding.ctvTitle.tvRight.text = getString(R.string.scale_history_select_all)
            binding.ctvTitle.tvRight.visibility = View.GONE
            binding.tvNumSelect.text = "${getString(R.string.all_)}(0)"
        }

    }

    /**
     * Android Q and later use the app-specific external files directory; older versions build the
     * path from the shared external storage root.
     */
    private fun copyOldVersionAlbumAndInitData() {
        //处理老的视频文件
        val oldMp4VERSIONFileList = arrayListOf<File>()
        val dir =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppContext.appContext.getExternalFilesDir(
                Environment.DIRECTORY_MOVIES
            ).toString() + File.separator + "dravafenCamera" else Environment.getExternalStorageDirectory()
                .toString() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + "dravafenCamera"
        val file = File(dir)
        if (file.exists()) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Keeps only names ending in mp4 whose text between the first and second
                // underscore is 13 characters once .mp4 is stripped; a_1234567890123.mp4 passes,
                // while a_123.mp4 and abc.mp4 are skipped.
                files.forEach { video ->
                    if (!video.name.endsWith("mp4") || !video.name.contains("_") || video.name.split(
                            "_"
                        )[1].replace(".mp4", "").length != 13
                    ) return@forEach
                    oldMp4VERSIONFileList.add(video)
                }
            }
        }
        //处理老的图片文件
        val dirPhoto =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppContext.appContext.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
            ).toString() + File.separator + "dravafenCamera" else Environment.getExternalStorageDirectory()
                .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "dravafenCamera"
        val filePhoto = File(dirPhoto)
        if (filePhoto.exists()) {
            val files = filePhoto.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Same rule as for videos, applied to jpg names.
                files.forEach { photo ->
                    if (!photo.name.endsWith("jpg") || !photo.name.contains("_") || photo.name.split(
                            "_"
                        )[1].replace(".jpg", "").length != 13
                    ) return@forEach
                    oldMp4VERSIONFileList.add(photo)
                }
            }
        }
        // Only when something needs moving does the loading indicator show and the work run off
        // the main thread; otherwise the list loads at once.
        if (oldMp4VERSIONFileList.isNotEmpty()) {

            startLoading()
            val path =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppContext.appContext.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                ).toString() + File.separator + "Sense-U" else Environment.getExternalStorageDirectory()
                    .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U"
            Observable.create<Boolean> {
                // Each new name keeps the part after the first underscore, so a_1234567890123.jpg
                // becomes videoshare_1234567890123.jpg; the folder and empty target are created
                // first, and the source is deleted only when the copy returns without an
                // IOException.
                oldMp4VERSIONFileList.forEach { oldFile ->
                    val fileName =
                        "videoshare_" + oldFile.name.split("_")[1]
                    val file = File(path)
                    if (!file.exists()) file.mkdirs()
                    val ioFile = File(path + File.separator + fileName)
                    if (!ioFile.exists()) ioFile.createNewFile()
                    try {
                        FileUtils.copyFileUsingStream(oldFile, File(path + File.separator + fileName))
                        oldFile.delete()
                    } catch (e: IOException) {
                        it.onNext(true)
                    }
                }

                // Emits after all files are handled; the subscriber then hides loading and builds
                // the list on the main thread, and on error it prints the trace and still calls
                // initData.
                it.onNext(true)
            }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ aBoolean ->
                    stopLoading()
                    initData()
                }) {
                    it.printStackTrace()
                    initData()
                }
        } else {
            initData()
        }
    }

    /**
     * Rebuilds albumList from albumPresenter.getAlbumList, reading the name part after the first
     * underscore as epoch milliseconds and adding a header whenever the formatted day differs from
     * the previous file's. Headers follow consecutive runs, so the returned order decides
     * grouping: files from one day separated by another day's file give that day two headers.
     */
    private fun initData() {
        // Locale.ROOT keeps the formatted digits and separators independent of the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        albumList.clear()
        var currentDate = ""
        albumPresenter.getAlbumList().forEach {
            val time = it.name.split("_")[1].replace(".mp4", "").replace(".jpg","").toString()
            val date = dateFormat.format(Date(time.toLong()))
            if (date != currentDate) {
                val headerBean = AlbumBean(true)
                headerBean.date = date
                albumList.add(headerBean)
                currentDate = date
            }

            val albumBean = AlbumBean(false)
            albumBean.date = date
            albumBean.url = it.absolutePath
            albumList.add(albumBean)

        }
        albumSelectAdapter.notifyDataSetChanged()
        if (albumList.size == 0) {
            binding.ctvTitle.tvRight.visibility = View.GONE
        }

    }

    /**
     * Counts selected entries that have a url, so headers never add to the shown number; the count
     * is then compared with albumList.size, which includes headers, to choose the next label.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetSelectNumber() {
        var count = 0
        albumList.forEach {
            if (it.isSelect && it.url.isNotEmpty()) count++
        }
        binding.tvNumSelect.text = "${getString(R.string.all_)}($count)"
        if (count != albumList.size) {
            binding.ctvTitle.tvRight.text = getString(R.string.scale_history_select_all)
        } else {
            binding.ctvTitle.tvRight.text = getString(R.string.scale_history_unselect_all)
        }

    }


    /**
     * Headers get flagged too; the count skips them, and deletion leaves them because their path
     * is not a file.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAll() {
        albumList.forEach {
            it.isSelect = true
        }
        albumSelectAdapter.notifyDataSetChanged()
        resetSelectNumber()
    }

    /**
     * Used both by the title switch and by cancelling edit mode; the recount resets the shown
     * number to zero.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun unSelectAll() {
        albumList.forEach {
            it.isSelect = false
        }
        albumSelectAdapter.notifyDataSetChanged()
        resetSelectNumber()
    }


    /**
     * The request 100 and result 100 pair carries a path under delete_url; the matching entry is
     * dropped and its date passed on so an emptied day loses its header. Any other result reloads
     * the whole list from disk.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 100) {
            data?.let {
                val curUrl = it.getStringExtra("delete_url") ?: ""
                var naturalBean: AlbumBean? = null
                albumList.forEach { bean ->
                    if (bean.url == curUrl) {
                        naturalBean = bean
                    }
                }
                if (naturalBean != null) {
                    albumList.remove(naturalBean!!)
                    albumSelectAdapter.notifyDataSetChanged()
                }
                val removeDateList = arrayListOf(naturalBean?.date ?: curUrl)
                checkIfDeleteAllDateAlbum(removeDateList)
            }
        } else {
            initData()
        }
    }
}
