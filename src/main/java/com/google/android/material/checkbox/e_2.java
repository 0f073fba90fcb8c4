/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package com.google.android.material.checkbox;

public abstract class e_2 {}
