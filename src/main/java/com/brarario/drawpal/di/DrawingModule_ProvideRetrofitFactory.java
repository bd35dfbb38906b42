/*
 * Supplies Retrofit to the Dagger graph by taking an OkHttpClient and a base URL string from two
 * providers and passing them to DrawingModule.provideRetrofit. Each get call asks both providers
 * again and calls the module again, and the factory caches nothing.
 */
package com.brarario.drawpal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DrawingModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final DrawingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> BASE_URLProvider;

  public DrawingModule_ProvideRetrofitFactory(DrawingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> BASE_URLProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.BASE_URLProvider = BASE_URLProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched before the base URL, matching the argument order of provideRetrofit.
    return provideRetrofit(module, okHttpClientProvider.get(), BASE_URLProvider.get());
  }

  public static DrawingModule_ProvideRetrofitFactory create(DrawingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> BASE_URLProvider) {
    return new DrawingModule_ProvideRetrofitFactory(module, okHttpClientProvider, BASE_URLProvider);
  }

  public static Retrofit provideRetrofit(DrawingModule instance, OkHttpClient okHttpClient,
      String BASE_URL) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, BASE_URL));
  }
}
