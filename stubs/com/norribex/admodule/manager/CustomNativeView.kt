// Stand-in for the ad module's CustomNativeView (com.norribex.admodule): a frame that no ad fills.
package com.norribex.admodule.manager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CustomNativeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
