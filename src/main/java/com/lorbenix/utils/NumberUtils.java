/*
 * Draws from one shared Random; bound must be positive, or nextInt throws
 * IllegalArgumentException.
 */
package com.lorbenix.utils;

import java.util.Random;

/**
 * Random numbers.
 */
public class NumberUtils {
    private static final Random random = new Random();

    /** A random int from 0 to bound - 1. */
    public static int random(int bound) {
        return random.nextInt(bound);
    }
}
