/*
 * Supplies ApiDataHelper to the Dagger graph. Each get pulls an ApiDataHelperImpl from its
 * provider and passes it to the module's provideApiDataHelper. The static create and
 * provideApiDataHelper methods let callers build the factory or run the provision directly, and a
 * null from the module throws instead of being injected.
 */
package com.brarario.drawpal.di;

import com.brarario.drawpal.data.database.api.ApiDataHelper;
import com.brarario.drawpal.data.database.api.ApiDataHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawingModule_ProvideApiDataHelperFactory implements Factory<ApiDataHelper> {
  private final DrawingModule module;

  private final Provider<ApiDataHelperImpl> apiDataHelperProvider;

  public DrawingModule_ProvideApiDataHelperFactory(DrawingModule module,
      Provider<ApiDataHelperImpl> apiDataHelperProvider) {
    this.module = module;
    this.apiDataHelperProvider = apiDataHelperProvider;
  }

  @Override
  public ApiDataHelper get() {
    // The provider is asked again on every call, and this factory keeps no result between calls.
    return provideApiDataHelper(module, apiDataHelperProvider.get());
  }

  public static DrawingModule_ProvideApiDataHelperFactory create(DrawingModule module,
      Provider<ApiDataHelperImpl> apiDataHelperProvider) {
    return new DrawingModule_ProvideApiDataHelperFactory(module, apiDataHelperProvider);
  }

  public static ApiDataHelper provideApiDataHelper(DrawingModule instance,
      ApiDataHelperImpl apiDataHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiDataHelper(apiDataHelper));
  }
}
