/*
 * Declares testmethod, an empty public class with no fields, methods or state.
 */
package com.peltelin.MDI;

public class testmethod {}
