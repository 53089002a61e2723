/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.jk.ai.smart;

public class DataBindingInfo {
}
