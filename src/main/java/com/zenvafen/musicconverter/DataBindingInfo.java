package com.zenvafen.musicconverter;

/**
 * Empty class with no fields or methods.
 */
public class DataBindingInfo {}
