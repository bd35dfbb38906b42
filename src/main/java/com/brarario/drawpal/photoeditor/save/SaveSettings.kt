/*
 * Holds image-saving options as an immutable object assembled through a nested builder. Callers
 * chain the builder's setters, then call build, which copies the builder's current values into a
 * new SaveSettings, so later builder changes leave settings already built untouched.
 */
package com.brarario.drawpal.photoeditor.save

import android.graphics.Bitmap.CompressFormat

class SaveSettings private constructor(builder: Builder) {

    val isClearViewsEnabled: Boolean
    val isTransparencyEnabled: Boolean
    val compressFormat: CompressFormat
    val compressQuality: Int

    init {
        isClearViewsEnabled = builder.isClearViewsEnabled
        isTransparencyEnabled = builder.isTransparencyEnabled
        compressFormat = builder.compressFormat
        compressQuality = builder.compressQuality
    }

    class Builder {

        @JvmField
        var isTransparencyEnabled: Boolean = true
        @JvmField
        var isClearViewsEnabled: Boolean = true
        @JvmField
        var compressFormat: CompressFormat = CompressFormat.PNG
        @JvmField
        var compressQuality: Int = 100

        fun setTransparencyEnabled(transparencyEnabled: Boolean): Builder {
            isTransparencyEnabled = transparencyEnabled
            return this
        }

        fun setClearViewsEnabled(clearViewsEnabled: Boolean): Builder {
            isClearViewsEnabled = clearViewsEnabled
            return this
        }

        fun setCompressFormat(compressFormat: CompressFormat): Builder {
            this.compressFormat = compressFormat
            return this
        }

        /**
         * The value is stored exactly as given, with no range check here.
         */
        fun setCompressQuality(compressQuality: Int): Builder {
            this.compressQuality = compressQuality
            return this
        }

        fun build(): SaveSettings {
            return SaveSettings(this)
        }
    }
}
