/*
 * Checks ArrayShuffle's Fisher-Yates walk from the last slot down, using Random subclasses that
 * log the bounds asked for and return fixed draws.
 */
package com.mivalio.mania.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import org.junit.Test;

public class ArrayShuffleTest {

    @Test
    public void fisherYatesSwapsEachSlotWithARandomSlotBelowOrAtIt() {
        List<Integer> bounds = new ArrayList<>();
        // Always drawing 0 swaps each slot with the first: {1,2,3,4} becomes {4,2,3,1}, then
        // {3,2,4,1}, then {2,3,4,1}.
        Random first = new Random() {
            @Override
            public int nextInt(int bound) {
                bounds.add(bound);
                return 0;
            }
        };
        int[] array = {1, 2, 3, 4};
        ArrayShuffle.shuffle(array, first);
        assertEquals(List.of(4, 3, 2), bounds); // slot i-1 draws from 0..i-1; one draw per step
        assertArrayEquals(new int[] {2, 3, 4, 1}, array);
        // a draw equal to the slot keeps it in place
        Random same = new Random() {
            @Override
            public int nextInt(int bound) {
                // Drawing bound - 1 picks the slot itself, so every swap leaves the array as it
                // was.
                return bound - 1;
            }
        };
        ArrayShuffle.shuffle(array, same);
        assertArrayEquals(new int[] {2, 3, 4, 1}, array);
        // any seed gives a permutation of the same values
        int[] many = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        ArrayShuffle.shuffle(many, new Random(7));
        int[] sorted = many.clone();
        Arrays.sort(sorted);
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, sorted);
        ArrayShuffle.shuffle(new int[0], first); // empty and single arrays draw nothing
        ArrayShuffle.shuffle(new int[1], first);
        // The list still holds only the first shuffle's three draws.
        assertEquals(3, bounds.size());
    }
}
