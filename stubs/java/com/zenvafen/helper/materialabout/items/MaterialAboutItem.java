// Stand-in for the maker's helper library (not published): a row of a MaterialAboutCard.
package com.zenvafen.helper.materialabout.items;

import android.content.Context;
import android.view.View;

public abstract class MaterialAboutItem {
    /** Builds the row's view. */
    public abstract View createView(Context context);
}
