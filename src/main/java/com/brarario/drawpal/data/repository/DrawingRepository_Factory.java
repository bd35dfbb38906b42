/*
 * Supplies DrawingRepository instances for dependency injection by holding one provider per
 * constructor dependency. Each get() pulls a value from every provider in a fixed order and passes
 * them to the repository constructor. create builds the factory from providers, while newInstance
 * builds a repository straight from already-resolved values.
 */
package com.brarario.drawpal.data.repository;

import android.content.Context;

import com.brarario.drawpal.data.database.DrawingDatabase;
import com.brarario.drawpal.data.database.api.ApiDataHelper;
import com.brarario.drawpal.data.database.api.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawingRepository_Factory implements Factory<DrawingRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DrawingDatabase> databaseProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<ApiDataHelper> apiDataHelperProvider;

  public DrawingRepository_Factory(Provider<Context> contextProvider,
      Provider<DrawingDatabase> databaseProvider, Provider<ApiHelper> apiHelperProvider,
      Provider<ApiDataHelper> apiDataHelperProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.apiDataHelperProvider = apiDataHelperProvider;
  }

  @Override
  public DrawingRepository get() {
    // Every call asks each provider again, so whether repositories or their dependencies are
    // shared is decided by the providers passed in, not by this factory.
    return newInstance(contextProvider.get(), databaseProvider.get(), apiHelperProvider.get(), apiDataHelperProvider.get());
  }

  public static DrawingRepository_Factory create(Provider<Context> contextProvider,
      Provider<DrawingDatabase> databaseProvider, Provider<ApiHelper> apiHelperProvider,
      Provider<ApiDataHelper> apiDataHelperProvider) {
    return new DrawingRepository_Factory(contextProvider, databaseProvider, apiHelperProvider, apiDataHelperProvider);
  }

  public static DrawingRepository newInstance(Context context, DrawingDatabase database,
      ApiHelper apiHelper, ApiDataHelper apiDataHelper) {
    // Argument order must match the DrawingRepository constructor: context, database, apiHelper,
    // then apiDataHelper.
    return new DrawingRepository(context, database, apiHelper, apiDataHelper);
  }
}
