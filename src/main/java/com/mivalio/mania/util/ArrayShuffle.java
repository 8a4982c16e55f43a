/*
 * Static helpers that swap elements of an int array and shuffle it in place.
 */
package com.mivalio.mania.util;

import java.util.Random;

public class ArrayShuffle {

    public static void swap(int[] array, int i, int j) {
        int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }

    public static void shuffle(int[] array, Random random) {
        // Fisher-Yates: slot i-1 swaps with a random index from 0 to i-1, walking down to slot 1.
        for (int i = array.length; i > 1; i--) {
            swap(array, i - 1, random.nextInt(i));
        }
    }
}
