/*
 * Holds one permission name as a string constant for code.
 */
package com.talvevo.pranav.numbers2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.calc.numbers2.permission.C2D_MESSAGE";
    }
}
