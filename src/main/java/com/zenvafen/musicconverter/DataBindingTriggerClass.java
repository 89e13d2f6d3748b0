/*
 * Empty public class with no fields, methods or constructors.
 */
package com.zenvafen.musicconverter;

public class DataBindingTriggerClass {





}
