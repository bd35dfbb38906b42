/*
 * Yields the OkHttpClient from the module's provideOkHttpDataClient, taking no inputs. This is
 * distinct from the provideOkHttpClient path even though the result type matches. A null client
 * from the module throws a NullPointerException at provision.
 */
package com.brarario.drawpal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DrawingModule_ProvideOkHttpDataClientFactory implements Factory<OkHttpClient> {
  private final DrawingModule module;

  public DrawingModule_ProvideOkHttpDataClientFactory(DrawingModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpDataClient(module);
  }

  public static DrawingModule_ProvideOkHttpDataClientFactory create(DrawingModule module) {
    return new DrawingModule_ProvideOkHttpDataClientFactory(module);
  }

  public static OkHttpClient provideOkHttpDataClient(DrawingModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpDataClient());
  }
}
