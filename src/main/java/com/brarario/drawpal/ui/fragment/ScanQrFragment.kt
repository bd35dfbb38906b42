/*
 * Shows a full-screen dialog that reads a QR code from the live camera view or from a gallery
 * picture. It hands the decoded text to an optional ScanCallBack and then dismisses itself. The
 * camera path runs through the BarcodeCallback set in initView. The upload path asks for storage
 * permission, opens the image picker, then decodes and scans the chosen file. Both paths pause the
 * scanner, report once and dismiss, and onResume and onPause tie the camera to the dialog's
 * lifecycle.
 */
package com.brarario.drawpal.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.brarario.drawpal.R
import com.brarario.drawpal.base.BaseDialogFragment
import com.brarario.drawpal.databinding.FragmentScanQrBinding
import com.brarario.drawpal.utils.checkStoragePermission
import com.brarario.drawpal.utils.getPath
import com.brarario.drawpal.utils.scanQRCodeFromBitmap
import com.brarario.drawpal.utils.setOnSingleClickListener
import com.brarario.drawpal.utils.toastMessageShortTime
import com.journeyapps.barcodescanner.BarcodeCallback

class ScanQrFragment : BaseDialogFragment<FragmentScanQrBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            activity: FragmentActivity?, callback: ScanCallBack? = null
        ) {
            // Does nothing when the activity is null or when its fragment manager has saved state
            // or been destroyed, because showing then would fail.
            if (activity != null && !activity.supportFragmentManager.isStateSaved && !activity.supportFragmentManager.isDestroyed) {
                ScanQrFragment().apply {
                    setCallBack(callback)
                    show(activity.supportFragmentManager, null)
                }
            }
        }

    }

    override fun provideScreenName(): String {
        return ""
    }

    /**
     * Null is allowed: results are then dropped, but the dialog still dismisses.
     */
    private var callBackResult: ScanCallBack? = null
    fun setCallBack(callback: ScanCallBack?) {
        this.callBackResult = callback
    }

    override fun binding(viewGroup: ViewGroup?, attachToParent: Boolean): FragmentScanQrBinding {
        return FragmentScanQrBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The callback property is initialized at construction, so it is already set here even
        // though it is declared below.
        binding.barcodeScanner.decodeContinuous(callback)
        binding.barcodeScanner.setStatusText("")
    }

    private val callback = BarcodeCallback { result ->
        if (result != null) {
            // Pausing first stops later frames from reporting the same code again before dismiss
            // takes effect.
            binding.barcodeScanner.pause()
            callBackResult?.onResult(result.text)
            dismiss()
        }
    }

    override fun initOnClickListener() {
        binding.imgBack.setOnSingleClickListener {
            dismiss()
        }

        binding.ctlUpload.setOnSingleClickListener {
            // The gallery opens only from this launcher's grant result; a denial does nothing.
            checkStoragePermission(launcherRequireStorage)
        }
    }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private val launcherRequireStorage =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                val intentImg = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                launcherStorage.launch(intentImg)
            }
        }

    private val launcherStorage =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data != null && result.data?.data != null) {
                    // A null path from getPath skips the scan with no toast.
                    activity?.getPath(result.data?.data!!)?.let { path ->
                        val bitmap = BitmapFactory.decodeFile(path)
                        // A file that does not decode as a picture holds no code either.
                        if (bitmap == null) {
                            activity?.toastMessageShortTime(getString(R.string.qr_not_format))
                            return@let
                        }
                        // Success mirrors the camera path: pause, report the text, dismiss.
                        // Failure shows the same toast as an undecodable file.
                        scanQRCodeFromBitmap(bitmap, {
                            binding.barcodeScanner.pause()
                            callBackResult?.onResult(it)
                            dismiss()
                        }, {
                            activity?.toastMessageShortTime(getString(R.string.qr_not_format))
                        })
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // The camera preview runs only while the dialog is resumed.
        binding.barcodeScanner.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScanner.pause()
    }
}
