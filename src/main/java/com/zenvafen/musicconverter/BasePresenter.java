/*
 * Presenter contract with a single start entry point.
 */
package com.zenvafen.musicconverter;

public interface BasePresenter {

    void start();

}
