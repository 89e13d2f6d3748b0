// Stand-in for the maker's helper library (not published): the action an about-list row runs when clicked.
package com.zenvafen.helper.materialabout.items;

public interface MaterialAboutItemOnClickAction {
    void onClick();
}
