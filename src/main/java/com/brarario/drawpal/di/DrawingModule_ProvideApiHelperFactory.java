/*
 * Supplies ApiHelper to the Dagger graph by taking an ApiHelperImpl from its provider and handing
 * it to DrawingModule.provideApiHelper. get does this on each call and keeps no instance of its
 * own. The static provideApiHelper lets callers run the same step without a factory.
 */
package com.brarario.drawpal.di;

import com.brarario.drawpal.data.database.api.ApiHelper;
import com.brarario.drawpal.data.database.api.ApiHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawingModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final DrawingModule module;

  private final Provider<ApiHelperImpl> apiHelperProvider;

  public DrawingModule_ProvideApiHelperFactory(DrawingModule module,
      Provider<ApiHelperImpl> apiHelperProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    return provideApiHelper(module, apiHelperProvider.get());
  }

  public static DrawingModule_ProvideApiHelperFactory create(DrawingModule module,
      Provider<ApiHelperImpl> apiHelperProvider) {
    return new DrawingModule_ProvideApiHelperFactory(module, apiHelperProvider);
  }

  public static ApiHelper provideApiHelper(DrawingModule instance,
      ApiHelperImpl apiHelper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiHelper(apiHelper));
  }
}
