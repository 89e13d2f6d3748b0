/*
 * Fills the firebaseConfig field of a FolderSinglePresenter from a provider of
 * ConfigRepositoryFirebase. injectMembers takes one value from the provider and passes it to the
 * static injectFirebaseConfig, which writes the field directly.
 */
package com.zenvafen.musicconverter.folder.single.vp;

import com.zenvafen.musicconverter.data.ConfigRepositoryFirebase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderSinglePresenter_MembersInjector implements MembersInjector<FolderSinglePresenter> {
  private final Provider<ConfigRepositoryFirebase> firebaseConfigProvider;

  public FolderSinglePresenter_MembersInjector(
      Provider<ConfigRepositoryFirebase> firebaseConfigProvider) {
    this.firebaseConfigProvider = firebaseConfigProvider;
  }

  public static MembersInjector<FolderSinglePresenter> create(
      Provider<ConfigRepositoryFirebase> firebaseConfigProvider) {
    return new FolderSinglePresenter_MembersInjector(firebaseConfigProvider);
  }

  @Override
  public void injectMembers(FolderSinglePresenter instance) {
    // The provider is asked once per injected presenter, so presenters share an instance only if
    // the provider returns the same one.
    injectFirebaseConfig(instance, firebaseConfigProvider.get());
  }

  public static void injectFirebaseConfig(FolderSinglePresenter instance,
      ConfigRepositoryFirebase firebaseConfig) {
    // Plain field write that replaces any earlier value; a null argument is stored as is.
    instance.firebaseConfig = firebaseConfig;
  }
}
