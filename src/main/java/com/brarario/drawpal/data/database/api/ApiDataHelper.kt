/*
 * Declares how category lists and the image items of one category are fetched remotely, each as a
 * Flow of a BaseResponse wrapping a list.
 */
package com.brarario.drawpal.data.database.api

import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.entity.DataImageItem
import com.brarario.drawpal.data.reponse.BaseResponse
import com.brarario.drawpal.data.requests.CategoryRequest
import kotlinx.coroutines.flow.Flow

interface ApiDataHelper {

    fun getListCategory(): Flow<BaseResponse<List<Category>>>

    fun getListDataByCategory(categoryRequest: CategoryRequest): Flow<BaseResponse<List<DataImageItem>>>
}
