/*
 * Builds a Retrofit instance from an OkHttpClient and a data URL string, both pulled from
 * providers, by calling the module's provideRetrofitData. The static create method wires the three
 * dependencies, and provideRetrofitData can be called directly with ready values. A null Retrofit
 * from the module is rejected with a NullPointerException.
 */
package com.brarario.drawpal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DrawingModule_ProvideRetrofitDataFactory implements Factory<Retrofit> {
  private final DrawingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> data_urlProvider;

  public DrawingModule_ProvideRetrofitDataFactory(DrawingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> data_urlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.data_urlProvider = data_urlProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call, client first and then URL, and their results go
    // straight to the module in that order.
    return provideRetrofitData(module, okHttpClientProvider.get(), data_urlProvider.get());
  }

  public static DrawingModule_ProvideRetrofitDataFactory create(DrawingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> data_urlProvider) {
    return new DrawingModule_ProvideRetrofitDataFactory(module, okHttpClientProvider, data_urlProvider);
  }

  public static Retrofit provideRetrofitData(DrawingModule instance, OkHttpClient okHttpClient,
      String data_url) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitData(okHttpClient, data_url));
  }
}
