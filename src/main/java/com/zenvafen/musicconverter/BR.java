/*
 * Integer ids for bindable properties; DataBinderMapperImpl maps these same numbers back to their
 * names.
 */
package com.zenvafen.musicconverter;

public class BR {
  public static final int _all = 0;

  public static final int countDown = 1;

  public static final int detail1 = 2;

  public static final int detail2 = 3;

  public static final int detail3 = 4;

  public static final int detail4 = 5;

  public static final int detail5 = 6;

  public static final int option = 7;

  public static final int optionMonth = 8;

  public static final int optionWeek = 9;

  public static final int optionYear = 10;

  public static final int vm = 11;
}
