/*
 * Declares one method returning a list of RandomMoreApp for a requested count.
 */
package com.zenvafen.musicconverter.randombutton;

import java.util.List;

public interface RandomMoreAppManager {

    List<RandomMoreApp> pickAppsThatAreNotInstalled(int number);
}
