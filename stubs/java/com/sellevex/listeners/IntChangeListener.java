// Stand-in for the maker's listeners library (not published): told of a new int value.
package com.sellevex.listeners;

public interface IntChangeListener {
    void onNewValue(int newValue);
}
