/*
 * Room DAO for saved colours. The returned Flow emits the whole table again after each change, and
 * inserting a row whose id already exists replaces it.
 */
package com.brarario.drawpal.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarario.drawpal.data.entity.ColorPicker
import kotlinx.coroutines.flow.Flow

@Dao
interface ColorPickerDao {

    @Query("SELECT * FROM colorpicker")
    fun getListColor(): Flow<List<ColorPicker>>

    /**
     * A ColorPicker left with id 0 gets a generated key, so it is stored as a new row instead of
     * replacing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertColor(colorPicker: ColorPicker)
}
