package com.example.biggerstacks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StackFormatTest {
    @Test
    void shortenedCountsRoundDown() {
        int[] counts = {999, 1000, 1500, 15999, 999_999, 1_299_999, 1_000_000_000, Integer.MAX_VALUE};
        String[] texts = {"999", "1K", "1.5K", "15K", "999K", "1.2M", "1B", "2.1B"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(texts[i], StackFormat.formatCount(counts[i]));
        }
    }
}
