/*
 * Lets Retrofit service methods return Flow. For a Flow<X> return type it returns a
 * BodyCallAdapter for X, or a ResponseCallAdapter for Y when X is Response<Y>. Any return type
 * that is not a Flow yields null, so Retrofit moves on to its next factory. The constructor is
 * private, so instances come only from create().
 */
package com.brarario.drawpal.utils.flow

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import kotlin.jvm.JvmStatic

class FlowCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        // A raw Flow with no type argument throws IllegalStateException here instead of passing to
        // other factories.
        check(returnType is ParameterizedType) {
            "Flow return type must be parameterized as Flow<Foo> or Flow<out Foo>"
        }
        // The upper bound makes Flow<Foo> and Flow<out Foo> resolve alike. For example,
        // Flow<Response<User>> gives Response<User> here and then User below.
        val type = getParameterUpperBound(0, returnType)
        return if (getRawType(type) != Response::class.java) {
            BodyCallAdapter<Any>(type)
        } else {
            check(type is ParameterizedType) {
                "Response must be parameterized as Response<Foo> or Response<out Foo>"
            }
            ResponseCallAdapter<Any>(getParameterUpperBound(0, type))
        }
    }

    companion object {
        @JvmStatic
        fun create(): FlowCallAdapterFactory {
            return FlowCallAdapterFactory()
        }
    }
}
