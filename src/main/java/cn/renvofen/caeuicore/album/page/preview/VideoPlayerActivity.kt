/*
 * Plays one video from a file path in a full-screen activity, with share and delete in its
 * toolbar. It is started through open, with a path only, or through openForResult, with a path and
 * a MediaItem. onCreate reads the extras, hands the path to the player and wires up the toolbar.
 * Share and delete act only on the MediaItem extra, so both do nothing when the activity was
 * started through open. After a delete, the activity returns the MediaItem as its result and
 * finishes; onDestroy releases the player.
 */
package cn.renvofen.caeuicore.album.page.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.MediaIntentHelper
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.MediaStorage
import cn.renvofen.caeuicore.databinding.ActivityVideoPlayerBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding

    companion object{
        @JvmStatic
        fun open(context: Context,path:String){
            val intent = Intent(context,VideoPlayerActivity::class.java)
            intent.putExtra("path",path)
            context.startActivity(intent)
        }
        @JvmStatic
        fun openForResult(context: Fragment, path:String, itemData: MediaItem){
            val intent = Intent(context.requireContext(),VideoPlayerActivity::class.java)
            intent.putExtra("path",path)
            intent.putExtra("itemData",itemData)
            context.startActivityForResult(intent,10010)
        }
    }

    private var mediaItem: MediaItem?=null
    /**
     * An empty path means no data source is set on the player.
     */
    private var path: String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //返回按钮
        binding.viewClose.setOnClickListener{finish()}
        //播放
        path =intent?.getStringExtra("path")?: ""
        // Read back as a Parcelable; stays null when the activity was started by open.
        mediaItem =intent?.getParcelableExtra("itemData")
        if (path.isNotEmpty())binding.viewPlayer.setDataSource(path)
        // Uses the same menu resource as the album preview's default menu.
        binding.viewToolbarView.inflateMenu(R.menu.menu_album_page_item_local)
        binding.viewToolbarView.setOnMenuItemClickListener { item ->
            when(item.itemId){
                R.id.menuShare-> onMediaShare()
                R.id.menuDelete-> deleteAction()
            }
            true
        }
    }

    private fun deleteAction(){
        AlertDialog.Builder(this)
            .setMessage(R.string.case_ui_core_delete_file_tips)
            .setNegativeButton(R.string.cancel,null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                mediaItem?.apply {
                    val itemPath =mediaItemPath
                    println("123->  str=$mediaUri")
                    // Below Android 11 (R), the file is deleted by path through MediaStorage, then
                    // the item is returned and the activity closes.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // 直接调用删除功能
                        MediaStorage.deleteMediaFile(listOf(itemPath))
                        val intent = Intent()
                        // Carries the MediaItem itself under the key "deletePath".
                        intent.putExtra("deletePath",this)
                        setResult(10010,intent)
                        finish()
                    } else {
                        try {
                            // The block runs on the main dispatcher and calls remove2 with this
                            // activity and a one-element URI list.
                            GlobalScope.launch {
                                withContext(Dispatchers.Main){
                                    // Without a URI, the item is reported deleted and the activity
                                    // finishes without calling remove2.
                                    if (mediaUri == null){
                                        val intent = Intent()
                                        intent.putExtra("deletePath",this@apply)
                                        setResult(10010,intent)
                                        finish()
                                        return@withContext
                                    }
                                    val success = MediaStorage.remove2(this@VideoPlayerActivity, listOf(mediaUri!!))
                                    // When remove2 returns false, no result is set and the
                                    // activity stays open.
                                    if (success) {
                                        val intent = Intent()
                                        intent.putExtra("deletePath",this@apply)
                                        setResult(10010,intent)
                                        finish()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }.show()
    }

    /**
     * 媒体分享
     */
    private fun onMediaShare(){
        mediaItem?.apply {
            // Prefers the item's own mediaUri and otherwise builds a URI from the path extra.
            val href = mediaUri?:MediaIntentHelper.getUri(this@VideoPlayerActivity,path)
            val type = if (isMediaItemVideo)"video/*" else "image/*"
            startActivity(
                ShareCompat.IntentBuilder.from(this@VideoPlayerActivity)
                    .setType(type)
                    .setStream(href)
                    .intent
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the activity is destroyed; binding was set in onCreate.
        binding.viewPlayer.release()
    }

}
