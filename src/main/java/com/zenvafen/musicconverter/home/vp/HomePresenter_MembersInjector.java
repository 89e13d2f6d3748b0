/*
 * Sets a HomePresenter's firebaseConfig field with a ConfigRepositoryFirebase drawn from a
 * provider, using the same path: injectMembers fetches the value, then the static
 * injectFirebaseConfig assigns it.
 */
package com.zenvafen.musicconverter.home.vp;

import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<ConfigRepositoryFirebase> firebaseConfigProvider;

  public HomePresenter_MembersInjector(Provider<ConfigRepositoryFirebase> firebaseConfigProvider) {
    this.firebaseConfigProvider = firebaseConfigProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<ConfigRepositoryFirebase> firebaseConfigProvider) {
    return new HomePresenter_MembersInjector(firebaseConfigProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // The provider is queried on every injection, not once when this injector is built.
    injectFirebaseConfig(instance, firebaseConfigProvider.get());
  }

  public static void injectFirebaseConfig(HomePresenter instance,
      ConfigRepositoryFirebase firebaseConfig) {
    // Writes the field with no check, so calling this again overwrites the previous value.
    instance.firebaseConfig = firebaseConfig;
  }
}
