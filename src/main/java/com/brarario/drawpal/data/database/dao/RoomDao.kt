/*
 * Room DAO holding one saved room. getInfoRoom reads the row with id 1 and returns null when it is
 * missing, and insert overwrites a row with the same key.
 */
package com.brarario.drawpal.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarario.drawpal.data.entity.RoomEntity

@Dao
interface RoomDao {

    @Query("SELECT * FROM room where id = 1")
    fun getInfoRoom(): RoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(roomEntity: RoomEntity): Long
}
