/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.zalsavio.albania360;

public class DataBindingTriggerClass {

}
