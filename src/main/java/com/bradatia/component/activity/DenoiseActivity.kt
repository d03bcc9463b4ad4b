/*
 * Denoises one captured video. The VideoCaptureEntity passed as the "entity" extra supplies the
 * path, DenoiseManager does the work, and its callback reports progress, success or failure.
 * isRunning guards the whole run: it blocks a second start and keeps the start button disabled.
 * Both the back key and the back arrow, which calls onBackPressed, refuse to leave until success
 * or failure clears it. On success the new file is saved through VideoCaptureManager under the
 * original's video_source, and LocalManager reloads the local list.
 */
package com.bradatia.component.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bradatia.R
import com.bradatia.component.manager.denoise.DenoiseManager
import com.bradatia.component.toast.ToastHelper
import com.bradatia.data.LocalManager
import com.bradatia.data.database.VideoCaptureEntity
import com.bradatia.data.database.VideoCaptureManager
import com.bradatia.data.image.ImageHelper
import com.bradatia.framework.activity.TBaseActivity

/**
 * 视频声音降噪：提取音频、降噪、再与画面合成为一个新视频，存入本地视频库
 */
class DenoiseActivity : TBaseActivity(), View.OnClickListener {

    companion object {
        private const val ENTITY_KEY = "entity"

        @JvmStatic
        fun start(activity: TBaseActivity, entity: VideoCaptureEntity) {
            val intent = Intent(activity, DenoiseActivity::class.java)
            intent.putExtra(ENTITY_KEY, entity)
            activity.startActivity(intent)
        }
    }

    private var mEntity: VideoCaptureEntity? = null
    private var mProgressBar: ProgressBar? = null
    private var mProgressTv: TextView? = null
    private var mStartTv: TextView? = null
    private var isRunning = false

    override fun getContentView(): Int = R.layout.activity_denoise

    override fun refreshIntent() {
        super.refreshIntent()
        // A missing or differently typed extra leaves mEntity null through the as? cast, and
        // initView then finishes.
        mEntity = intent.getSerializableExtra(ENTITY_KEY) as? VideoCaptureEntity
    }

    override fun beforeOnCreate() {
        super.beforeOnCreate()
        setSystemBar(true)
    }

    override fun initView() {
        val titleTv = findViewById<TextView>(R.id.ab_title)
        val coverIv = findViewById<ImageView>(R.id.denoise_cover)
        val nameTv = findViewById<TextView>(R.id.denoise_name)
        mProgressBar = findViewById(R.id.denoise_progress)
        mProgressTv = findViewById(R.id.denoise_progress_text)
        mStartTv = findViewById(R.id.denoise_start)
        findViewById<View>(R.id.ab_goback)?.setOnClickListener(this)
        mStartTv?.setOnClickListener(this)
        super.initView()
        val entity = mEntity
        // A null or empty video_path also ends the page, since that path is both denoised and
        // shown as the cover.
        if (entity == null || entity.video_path.isNullOrEmpty()) {
            finish()
            return
        }
        titleTv?.setText(R.string.denoise_title)
        nameTv?.text = entity.video_name
        ImageHelper.displayImageVideo(this, entity.video_path, coverIv)
        // The progress values the callback sends are shown against a maximum of 100.
        mProgressBar?.max = 100
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ab_goback -> onBackPressed()
            R.id.denoise_start -> startDenoise()
        }
    }

    private fun startDenoise() {
        val entity = mEntity ?: return
        // isRunning is set before the manager call, so a double tap starts only one run.
        if (isRunning) return
        isRunning = true
        mStartTv?.isEnabled = false
        showProgress(0)
        DenoiseManager.instance.denoiseVideo(this, entity.video_path, object : DenoiseManager.DenoiseCallBack {
            override fun onDenoiseProgress(progress: Int) {
                // Progress may arrive off the main thread, so each update is posted with
                // runOnUiThread.
                runOnUiThread { showProgress(progress) }
            }

            override fun onDenoiseAudioSuccess(audioPath: String?) {
                // audioPath is the muxed video: it joins the local library beside the original.
                if (audioPath != null) {
                    // Saving and reloading run on the callback's thread before the UI update is
                    // posted; a null audioPath skips them, but the success UI still follows.
                    VideoCaptureManager.save(audioPath, entity.video_source, "local")
                    LocalManager.loadVideoCaptures()
                }
                runOnUiThread {
                    isRunning = false
                    // The bar is forced to 100 instead of relying on the last progress tick.
                    mProgressBar?.progress = 100
                    mStartTv?.isEnabled = true
                    mProgressTv?.setText(R.string.denoise_success)
                    ToastHelper.s(R.string.denoise_success)
                }
            }

            override fun onDenoiseFail() {
                runOnUiThread {
                    isRunning = false
                    mStartTv?.isEnabled = true
                    mProgressTv?.setText(R.string.denoise_fail)
                    ToastHelper.s(R.string.denoise_fail)
                }
            }
        })
    }

    private fun showProgress(progress: Int) {
        mProgressBar?.progress = progress
        // Fills the number into R.string.denoise_progress; for example, 40 goes into its
        // placeholder.
        mProgressTv?.text = getString(R.string.denoise_progress, progress)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaving mid-run would drop the result; the run has to end first.
        if (isRunning) {
            ToastHelper.s(R.string.denoise_running)
            return
        }
        super.onBackPressed()
    }
}
