/*
 * Retrofit interface mapping the two data calls to POST endpoints. The category list is posted
 * with no body, while the per-category call sends its CategoryRequest as the serialized request
 * body.
 */
package com.brarario.drawpal.data.database.api

import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.entity.DataImageItem
import com.brarario.drawpal.data.reponse.BaseResponse
import com.brarario.drawpal.data.requests.CategoryRequest
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiDataService {

    @POST("catstory/list")
    fun getListCategory(): Flow<BaseResponse<List<Category>>>

    @POST("story/category")
    fun getListDataByCategory(@Body categoryRequest: CategoryRequest): Flow<BaseResponse<List<DataImageItem>>>
}
