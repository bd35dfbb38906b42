/*
 * Supplies ApiService to the Dagger graph: get pulls a Retrofit from its provider and passes it to
 * DrawingModule.provideApiService, keeping nothing between calls. create and the constructor are
 * equivalent ways to build the factory.
 */
package com.brarario.drawpal.di;

import com.brarario.drawpal.data.database.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DrawingModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final DrawingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DrawingModule_ProvideApiServiceFactory(DrawingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static DrawingModule_ProvideApiServiceFactory create(DrawingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DrawingModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static ApiService provideApiService(DrawingModule instance, Retrofit retrofit) {
    // A null result from the module method is turned into a NullPointerException here rather than
    // reaching injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
