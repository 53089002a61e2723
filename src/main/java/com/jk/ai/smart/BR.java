/*
 * Integer ids for the bindable property names; DataBinderMapperImpl turns the same ids back into
 * these names.
 */
package com.jk.ai.smart;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int bool = 2;

  public static final int date = 3;

  public static final int message = 4;

  public static final int onClick = 5;

  public static final int title = 6;
}
