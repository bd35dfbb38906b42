/*
 * Turns the Retrofit instance from its provider into an ApiDataService through the module's
 * provideApiDataService. This runs on each get with no caching here. A null service from the
 * module is rejected by checkNotNullFromProvides with a NullPointerException.
 */
package com.brarario.drawpal.di;

import com.brarario.drawpal.data.database.api.ApiDataService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DrawingModule_ProvideApiDataServiceFactory implements Factory<ApiDataService> {
  private final DrawingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DrawingModule_ProvideApiDataServiceFactory(DrawingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiDataService get() {
    // The Retrofit dependency is resolved before the module method runs, so any failure building
    // Retrofit surfaces from this call.
    return provideApiDataService(module, retrofitProvider.get());
  }

  public static DrawingModule_ProvideApiDataServiceFactory create(DrawingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DrawingModule_ProvideApiDataServiceFactory(module, retrofitProvider);
  }

  public static ApiDataService provideApiDataService(DrawingModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiDataService(retrofit));
  }
}
