// Stand-in for the maker's premium library com.sellevex.premium (not published): opens a premium panel.
package com.sellevex.premium;

public interface PremiumLauncher {
    void launch();
}
