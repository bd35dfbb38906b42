/*
 * Mutable holder that pairs a value with a DataStatus. Each transition method changes the fields
 * in place and returns the same instance, so calls can be chained.
 */
package com.brarario.drawpal.data.reponse

class StateData<T>(){

    enum class DataStatus {
        CREATED,
        SUCCESS,
        ERROR,
        LOADING
    }

    /**
     * Starts as CREATED until a transition method runs, and only those methods can change it.
     */
    var status: DataStatus = DataStatus.CREATED
        private set

    var data: T? = null
        private set

    private var errorMsg: String? = null

    /**
     * Set only by the error(T) overload, and kept through later loading or success calls.
     */
    private var errorData: T? = null

    fun loading(): StateData<T> {
        status = DataStatus.LOADING
        data = null
        errorMsg = null
        return this
    }

    fun success(data: T): StateData<T> {
        status = DataStatus.SUCCESS
        this.data = data
        this.errorMsg = null
        return this
    }

    fun error(errorMsg: String): StateData<T> {
        status = DataStatus.ERROR
        this.data = null
        this.errorMsg = errorMsg
        return this
    }

    fun error(errorData: T): StateData<T> {
        status = DataStatus.ERROR
        this.data = null
        this.errorData = errorData
        return this
    }

    fun getErrorMsg() = errorMsg

    fun getErrorData() = errorData
}
