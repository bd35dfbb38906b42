/*
 * Provides app-wide Hilt singletons: a Room database, two separate Retrofit stacks and a
 * SocketIOService. Qualifiers keep the stacks apart. RetrofitMain joins a plain OkHttpClient and
 * the base URL into the Retrofit that creates ApiService. RetrofitData joins a client that runs
 * HeaderInterceptor with the data URL into the Retrofit that creates ApiDataService. The helper
 * interfaces are bound to their Impl classes, which Hilt supplies.
 */
package com.brarario.drawpal.di

import android.content.Context
import androidx.room.Room
import com.brarario.drawpal.data.database.DrawingDatabase
import com.brarario.drawpal.data.database.api.ApiDataHelper
import com.brarario.drawpal.data.database.api.ApiDataHelperImpl
import com.brarario.drawpal.data.database.api.ApiDataService
import com.brarario.drawpal.data.database.api.ApiHelper
import com.brarario.drawpal.data.database.api.ApiHelperImpl
import com.brarario.drawpal.data.database.api.ApiService
import com.brarario.drawpal.socketIO.SocketIOService
import com.brarario.drawpal.utils.ServerSetting
import com.brarario.drawpal.utils.flow.FlowCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class DrawingModule {
    /**
     * fallbackToDestructiveMigration drops and recreates the tables on a schema version change
     * instead of needing a migration. allowMainThreadQueries stops Room from throwing when a DAO
     * call runs on the UI thread.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext appContext: Context) =
        Room.databaseBuilder(appContext, DrawingDatabase::class.java, "DRAWING DATABASE")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    @RetrofitMain
    @Provides
    @Singleton
    fun provideOkHttpClient(): okhttp3.OkHttpClient = OkHttpClient.Builder().build()

    @RetrofitMain
    @Provides
    @Singleton
    fun provideRetrofit(
        @RetrofitMain okHttpClient: OkHttpClient,
        @RetrofitMain BASE_URL: String
    ): Retrofit {
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, respecting
        // nullability and default values. The Flow call adapter lets service methods return Flow.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(@RetrofitMain retrofit: Retrofit) : ApiService = retrofit.create(ApiService :: class.java)

    /**
     * Binds the interface to its Impl, so consumers depend on ApiHelper only.
     */
    @Provides
    @Singleton
    fun provideApiHelper(apiHelper: ApiHelperImpl) : ApiHelper = apiHelper


    @RetrofitData
    @Provides
    @Singleton
    fun provideOkHttpDataClient(): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()

    @RetrofitData
    @Provides
    @Singleton
    fun provideRetrofitData(
        @RetrofitData okHttpClient: OkHttpClient,
        @RetrofitData data_url: String
    ): Retrofit {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
            .baseUrl(data_url)
            .client(okHttpClient)
            .build()
    }

    @Provides
    @Singleton
    fun provideApiDataService(@RetrofitData retrofit: Retrofit) : ApiDataService = retrofit.create(ApiDataService :: class.java)

    @Provides
    @Singleton
    fun provideApiDataHelper(apiDataHelper: ApiDataHelperImpl) : ApiDataHelper = apiDataHelper

    @Provides
    @Singleton
    fun provideSocketIOService(): SocketIOService = SocketIOService()


    /**
     * Not scoped, so the URL is recomputed on each injection. Only the singleton RetrofitMain
     * Retrofit consumes it.
     */
    @RetrofitMain
    @Provides
    fun provideBaseUrl() = ServerSetting.url("http://203.0.113.1/")

    @RetrofitData
    @Provides
    fun provideDataUrl() = ServerSetting.url("http://203.0.113.2/")

    /**
     * Inner class, so each instance holds a reference to the module. It sets the ADMIN header on
     * every request from the RetrofitData client and replaces any existing header of that name.
     */
    inner class HeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(
                chain.request().newBuilder()
                .header("ADMIN", "ADMIN_KEY_PLACEHOLDER")
                .build())
    }
}
