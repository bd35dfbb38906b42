/*
 * Room DAO keeping one DrawJoinResponse row. getData reads only the row with id 1, insert replaces
 * on a key conflict, and deleteAllData empties the table.
 */
package com.brarario.drawpal.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarario.drawpal.data.entity.drawReponse.DrawJoinResponse

@Dao
interface DrawDao {

    /**
     * A row saved under any id other than 1 is never returned here.
     */
    @Query("SELECT * FROM data_join where id = 1")
    fun getData(): DrawJoinResponse

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(drawJoinResponse: DrawJoinResponse): Long

    @Query("DELETE FROM data_join")
    fun deleteAllData()
}
