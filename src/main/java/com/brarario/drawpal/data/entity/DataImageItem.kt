/*
 * Holds one image record that Moshi reads from JSON and that can be passed between Android
 * components as a Parcelable. The preview and download links are built from url and folder.
 */
package com.brarario.drawpal.data.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataImageItem(
    @Json(name = "title")
    val title: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "folder")
    val folder: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "views")
    val views: Int,
    @Json(name = "downloads")
    val downloads: Int,
    @Json(name = "like_count")
    val like_count: Int,
    @Json(name = "isFree")
    val isFree: Boolean,
    @Json(name = "_id")
    val _id: String,
) : Parcelable {
    @IgnoredOnParcel
    val preview = "preview.png"
    @IgnoredOnParcel
    val data = "data.zip"

    /**
     * Built by plain string joining, so url must end with its own separator. For example, url
     * "base/" and folder "cat" give "base/cat/preview.png". These fields are not parcelled, so
     * they are rebuilt from url and folder when the object is read back.
     */
    @IgnoredOnParcel
    val thumbUrl = url + folder + "/" +preview
    @IgnoredOnParcel
    val downloadUrl = url + folder + "/" + data
}
