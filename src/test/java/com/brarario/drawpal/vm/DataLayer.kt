package com.brarario.drawpal.vm

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.brarario.drawpal.data.database.DrawingDatabase
import com.brarario.drawpal.data.database.api.ApiDataHelperImpl
import com.brarario.drawpal.data.database.api.ApiDataService
import com.brarario.drawpal.data.database.api.ApiHelperImpl
import com.brarario.drawpal.data.database.api.ApiService
import com.brarario.drawpal.data.repository.DrawingRepository
import com.brarario.drawpal.utils.flow.FlowCallAdapterFactory
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds the data layer for tests as the app's module provides it. */
object DataLayer {
    fun repository(context: Context): DrawingRepository {
        val db = Room.databaseBuilder(context, DrawingDatabase::class.java, "DRAWING DATABASE")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(FlowCallAdapterFactory.create()).build()
        return DrawingRepository(
            context, db,
            ApiHelperImpl(retrofit.create(ApiService::class.java)),
            ApiDataHelperImpl(retrofit.create(ApiDataService::class.java))
        )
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
