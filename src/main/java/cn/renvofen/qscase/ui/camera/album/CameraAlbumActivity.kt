/*
 * Inflates a container layout and places a CameraAlbumFragment in it.
 */
package cn.renvofen.qscase.ui.camera.album

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.renvofen.qscase.databinding.ActivityCameraAlbum2Binding

/** The camera album screen: hosts CameraAlbumFragment, which finishes it when done. */
class CameraAlbumActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCameraAlbum2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraAlbum2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would build a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.viewFragmentContainer.id, CameraAlbumFragment())
                .commit()
        }
    }
}
