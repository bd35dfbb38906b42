/*
 * Supplies a SocketIOService with its DrawingRepository from a Provider. create wraps the provider
 * in an injector, and injectMembers fetches a repository on each call and passes it to
 * injectRepository. injectRepository writes the object straight into the service's repository
 * field, so that field must be visible from this package.
 */
package com.brarario.drawpal.socketIO;

import com.brarario.drawpal.data.repository.DrawingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SocketIOService_MembersInjector implements MembersInjector<SocketIOService> {
  private final Provider<DrawingRepository> repositoryProvider;

  public SocketIOService_MembersInjector(Provider<DrawingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SocketIOService> create(
      Provider<DrawingRepository> repositoryProvider) {
    return new SocketIOService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SocketIOService instance) {
    // The provider is asked again on every injection, so whether services share one repository
    // depends on how the provider is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SocketIOService instance, DrawingRepository repository) {
    instance.repository = repository;
  }
}
