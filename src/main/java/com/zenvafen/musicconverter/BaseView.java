/*
 * View contract that receives its presenter of type T.
 */
package com.zenvafen.musicconverter;

public interface BaseView<T> {

    void setPresenter(T presenter);

}
