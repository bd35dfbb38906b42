/*
 * Yields the OkHttpClient from the module's provideOkHttpClient, taking no inputs. This is a
 * separate module method from provideOkHttpDataClient, though both produce the same type. A null
 * client throws at provision.
 */
package com.brarario.drawpal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DrawingModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DrawingModule module;

  public DrawingModule_ProvideOkHttpClientFactory(DrawingModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static DrawingModule_ProvideOkHttpClientFactory create(DrawingModule module) {
    return new DrawingModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(DrawingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient());
  }
}
