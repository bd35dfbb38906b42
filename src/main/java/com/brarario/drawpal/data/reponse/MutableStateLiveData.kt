package com.brarario.drawpal.data.reponse

import androidx.lifecycle.MutableLiveData

/**
 * Each post hands observers a new StateData, so a later post never changes one already delivered.
 */
class MutableStateLiveData<T> : MutableLiveData<StateData<T>>() {

    fun postLoading() {
        postValue(StateData<T>().loading())
    }

    fun postSuccess(data: T) {
        postValue(StateData<T>().success(data))
    }

    fun postError(errorMsg: String?) {
        postValue(StateData<T>().error(errorMsg ?: ""))
    }
}
