/*
 * Implements ApiDataHelper by forwarding each call unchanged to the injected ApiDataService. It
 * adds no mapping, caching or error handling, so request failures reach whoever collects the
 * returned Flow.
 */
package com.brarario.drawpal.data.database.api

import com.brarario.drawpal.data.entity.Category
import com.brarario.drawpal.data.entity.DataImageItem
import com.brarario.drawpal.data.reponse.BaseResponse
import com.brarario.drawpal.data.requests.CategoryRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ApiDataHelperImpl @Inject constructor(private val apiService: ApiDataService): ApiDataHelper {
    override fun getListCategory(): Flow<BaseResponse<List<Category>>>  = apiService.getListCategory()

    override fun getListDataByCategory(categoryRequest: CategoryRequest): Flow<BaseResponse<List<DataImageItem>>> = apiService.getListDataByCategory(categoryRequest)
}
