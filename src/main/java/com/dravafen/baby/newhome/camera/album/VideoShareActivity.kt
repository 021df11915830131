/*
 * Shows one saved album file, either an MP4 in a Jzvd player or an image with a tap-to-preview
 * popup, and lets the user delete or share it. The caller starts it through startForResult with
 * the file path and a date label, and onCreate reads the path before the setup steps that branch
 * on it. A successful delete returns result code 100 with the deleted path, so the caller can drop
 * that entry. Players are released on pause, and back presses go to Jzvd first.
 */
package com.dravafen.baby.newhome.camera.album

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.dravafen.baby.R
import com.dravafen.baby.base.BaseActivity
import com.dravafen.baby.databinding.ActivityAlbumShareBinding
import com.dravafen.baby.widget.picpreview.PicPreviewPopupWindow
import java.io.File

class VideoShareActivity : BaseActivity() {
    private lateinit var binding: ActivityAlbumShareBinding
    private val TAG = VideoShareActivity::class.java.simpleName
    private var videoUrl: String = ""

    companion object {
        /**
         * Request code 100. The caller should also expect result code 100, which is set only after
         * a successful delete.
         */
        fun startForResult(context: Activity, videoUrl: String?, videoDate: String?) {
            val intent = Intent(context, VideoShareActivity::class.java)
            intent.putExtra("video_url", videoUrl)
            intent.putExtra("video_date", videoDate)
            context.startActivityForResult(intent, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumShareBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // This must run before initView and initListener, which both branch on this path's
        // extension.
        videoUrl = intent.getStringExtra("video_url").orEmpty()
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        binding.tvDate.text = intent.getStringExtra("video_date").orEmpty()
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        setTitle(getString(R.string.title_album))
        showBack(true)
        binding.ctvTitle.root.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        // For MP4 files the player is shown, with a frame from the file as its poster. For images
        // the player is hidden and ivVideo becomes the tap target.
        if (videoUrl.endsWith("mp4")) {
            binding.jzVideo.visibility = View.VISIBLE
            binding.jzVideo.setUp(videoUrl, "")
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(videoUrl)
            val frameAtTime = mediaMetadataRetriever.frameAtTime
            binding.jzVideo.posterImageView.setImageBitmap(frameAtTime)

        } else {
            binding.jzVideo.visibility = View.GONE
            binding.ivVideo.setOnClickListener {
                // Opens a preview holding just this one image, starting at index 0 and attached to
                // the root view.
                PicPreviewPopupWindow(
                    this@VideoShareActivity,
                    arrayListOf(videoUrl),
                    0,
                    binding.root as ViewGroup
                ).show()
            }
        }
    }

    private fun initListener() {
        binding.ivDelete.setOnClickListener {
            val file = File(videoUrl)
            // If the file is gone or the delete fails, nothing is shown and the screen stays open.
            if (file.exists()) {
                if (file.delete()) {
                    showSuccessMsg(getString(R.string.deleted_successfully))
                    val intent = Intent()
                    intent.putExtra("delete_url", videoUrl)
                    // The result carries code 100 rather than RESULT_OK, with the path under
                    // "delete_url".
                    setResult(100, intent)
                    finish()
                }
            }
        }

        binding.ivShare.setOnClickListener {
            // Both branches share through FileProvider with the authority packageName +
            // ".provider"; they differ only in MIME type. The authority must match a FileProvider
            // declared under that name.
            if (videoUrl.endsWith("mp4")) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "video/mp4"
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        File(videoUrl)
                    )
                )
                startActivity(Intent.createChooser(intent, "分享"))
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/jpg"
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this,
                        packageName + ".provider",
                        File(videoUrl)
                    )
                )
                startActivity(Intent.createChooser(intent, "分享"))
            }
        }

        binding.ivFullScreen.setOnClickListener {
            if (videoUrl.endsWith("mp4")) {
                binding.jzVideo.gotoFullscreen()
            } else {
                // For images this reuses the preview listener set in initView.
                binding.ivVideo.performClick()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Releases every Jzvd player so playback does not continue after the screen loses focus.
        Jzvd.releaseAllVideos()
    }

    private fun initData() {
        Glide.with(this).load(videoUrl).into(binding.ivVideo)
    }

    override fun onBackPressed() {
        // When Jzvd handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
}
