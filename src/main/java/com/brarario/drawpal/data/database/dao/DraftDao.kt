/*
 * Room DAO for the draft table, offering an observable list of all drafts plus blocking lookup by
 * id, insert and delete.
 */
package com.brarario.drawpal.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.brarario.drawpal.data.entity.DraftEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftDao {

    @Query("SELECT * FROM draft")
    fun queryAll(): Flow<List<DraftEntity>>

    @Query("SELECT * FROM draft where id = :id")
    fun query(id: Long): DraftEntity

    /**
     * Returns the new row id; with no conflict strategy set, an id that already exists makes the
     * insert fail.
     */
    @Insert
    fun insert(draftEntity: DraftEntity): Long

    /**
     * Matches by primary key and returns the number of rows removed, so 0 means no such draft
     * existed.
     */
    @Delete
    fun delete(draftEntity: DraftEntity): Int
}
