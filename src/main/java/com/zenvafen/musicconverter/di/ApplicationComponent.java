/*
 * Dagger component for the whole app, scoped @Singleton so that module methods marked @Singleton
 * give one instance per component. It combines seven modules. Its eight inject methods fill the
 * @Inject members of the loading, home, folder and settings screens, the premium conversion panel
 * and the conversion dialog. getPremiumOffiwizDI returns the premium panels' dependency holder
 * built by ApplicationModule.
 */
package com.zenvafen.musicconverter.di;

import com.talkao.premium.offiwiz.dependencyInjection.PremiumOffiwizDI;
import com.zenvafen.musicconverter.LoadingActivity;
import com.zenvafen.musicconverter.ads.di.AdsModule;
import com.zenvafen.musicconverter.folder.single.android.FolderSingleActivity;
import com.zenvafen.musicconverter.home.AlertDialogApps;
import com.zenvafen.musicconverter.home.android.HomeActivity;
import com.zenvafen.musicconverter.home.android.HomeFragment;
import com.zenvafen.musicconverter.home.android.premiumpanel.PremiumConversionPanel;
import com.zenvafen.musicconverter.settings.android.SettingsActivity;
import com.zenvafen.musicconverter.settings.android.SettingsFragment;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The application graph: injects the screens and hands the premium panels their dependencies.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        PremiumLaunchersModule.class,
        PremiumModule.class,
        ViewModelFactoryModule.class,
        AdsModule.class,
        LoadingModule.class,
        RepositoryModule.class
})
public interface ApplicationComponent {

    // Each inject method fills the members of its declared parameter type; a subclass instance
    // gets only those members.
    void inject(LoadingActivity activity);

    void inject(HomeActivity activity);

    void inject(FolderSingleActivity activity);

    void inject(SettingsActivity activity);

    void inject(HomeFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(PremiumConversionPanel premiumsDialogFragment);

    void inject(AlertDialogApps fragment);

    PremiumOffiwizDI getPremiumOffiwizDI();
}
