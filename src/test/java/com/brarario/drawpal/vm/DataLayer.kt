package com.brarario.drawpal.vm

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.brarario.drawpal.data.database.api.ApiDataHelperImpl
import com.brarario.drawpal.data.database.api.ApiHelperImpl
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.di.DrawingModule
import com.brarario.drawpal.utils.ServerSetting
import drawserver.DrawServer
import org.robolectric.Shadows.shadowOf

/** Builds the data layer for tests as DrawingModule provides it, against the server stand-in. */
object DataLayer {
    /** One server for the tests; it ends with the test JVM. */
    val server by lazy { DrawServer().start() }

    fun repository(context: Context, serverUrl: String = server.url): DrawingRepository {
        System.setProperty(ServerSetting.PROPERTY, serverUrl)
        try {
            val module = DrawingModule()
            return DrawingRepository(
                context, module.provideDatabase(context),
                ApiHelperImpl(module.provideApiService(module.provideRetrofit(module.provideOkHttpClient(), module.provideBaseUrl()))),
                ApiDataHelperImpl(module.provideApiDataService(
                    module.provideRetrofitData(module.provideOkHttpDataClient(), module.provideDataUrl())))
            )
        } finally {
            System.clearProperty(ServerSetting.PROPERTY)
        }
    }

    /** Runs the main looper until [done] holds, for work the view models hand to other threads. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not done in time")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun <T> await(liveData: LiveData<T>, done: (T) -> Boolean): T {
        until { liveData.value?.let(done) == true }
        return liveData.value!!
    }
}
