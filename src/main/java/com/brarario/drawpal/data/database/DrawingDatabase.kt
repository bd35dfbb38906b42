package com.brarario.drawpal.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brarario.drawpal.data.database.dao.ColorPickerDao
import com.brarario.drawpal.data.database.dao.DraftDao
import com.brarario.drawpal.data.database.dao.DrawDao
import com.brarario.drawpal.data.database.dao.RoomDao
import com.brarario.drawpal.data.entity.ColorPicker
import com.brarario.drawpal.data.entity.DraftEntity
import com.brarario.drawpal.data.entity.RoomEntity
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse

/**
 * The room table's entity is RoomEntity, not androidx.room.Room. At version 1 with no exported
 * schema, any entity change needs a version bump and a migration.
 */
@Database(entities = [RoomEntity::class, DrawJoinResponse::class, DraftEntity::class, ColorPicker::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DrawingDatabase : RoomDatabase() {
    abstract val roomDao: RoomDao
    abstract val drawDao: DrawDao
    abstract val draftDao: DraftDao
    abstract val colorPickerDao: ColorPickerDao
}
