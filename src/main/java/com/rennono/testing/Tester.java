/*
 * Holds an entry point whose main method takes arguments and does nothing with them.
 */
package com.rennono.testing;

public class Tester {
    public static void main(String[] args) {
    }
}
