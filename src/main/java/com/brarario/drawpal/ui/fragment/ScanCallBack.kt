/*
 * Carries a decoded QR code's text from the scanner dialog to its caller.
 */
package com.brarario.drawpal.ui.fragment

interface ScanCallBack {
    fun onResult(result: String)
}
