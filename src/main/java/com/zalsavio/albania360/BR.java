/*
 * Holds the one binding-variable id, _all = 0, and no other fields.
 */
package com.zalsavio.albania360;

public class BR {
    public static final int _all = 0;
    public BR() {
    }
}
