/*
 * Save states: idle, in progress, saved with its DraftEntity, or failed with a message.
 */
package com.brarario.drawpal.data.reponse

import com.brarario.drawpal.data.entity.DraftEntity

sealed class FileSave {

    object Default : FileSave()
    object Loading : FileSave()
    data class Success(val draftEntity: DraftEntity) : FileSave()
    data class Error(val message: String) : FileSave()
}
