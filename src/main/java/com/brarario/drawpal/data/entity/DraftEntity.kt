/*
 * Room row for a saved draft. An id left at 0 is generated on insert.
 */
package com.brarario.drawpal.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "draft")
 class DraftEntity() {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var isSelect: Boolean = false

    var name: String = ""

    var createTime = ""

    var path = ""
}
