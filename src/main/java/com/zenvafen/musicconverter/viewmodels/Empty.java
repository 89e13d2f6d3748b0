/*
 * Declares an empty class with no fields or methods.
 */
package com.zenvafen.musicconverter.viewmodels;

public class Empty {
}
