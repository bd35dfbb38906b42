package com.brarario.drawpal.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.brarario.drawpal.data.database.dao.ColorPickerDao
import com.brarario.drawpal.data.database.dao.DraftDao
import com.brarario.drawpal.data.database.dao.DrawDao
import com.brarario.drawpal.data.database.dao.RoomDao

/**
 * Room here is the entity class in this package, not androidx.room. At version 1 with no exported
 * schema, any entity change needs a version bump and a migration.
 */
@Database(entities = [Room::class, DrawEntity::class, DraftEntity::class, ColorPickEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class DrawingDatabase : RoomDatabase() {
    abstract val roomDao: RoomDao
    abstract val drawDao: DrawDao
    abstract val draftDao: DraftDao
    abstract val colorPickerDao: ColorPickerDao
}
