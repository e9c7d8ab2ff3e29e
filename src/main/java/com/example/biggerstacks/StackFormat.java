package com.example.biggerstacks;

/**
 * Shortens a stack count to fit a 16-pixel slot.
 */
public final class StackFormat {
    private static final String[] SUFFIXES = {"K", "M", "B"};

    private StackFormat() {
    }

    // 1500 gives "1.5K" and 15999 "15K": one decimal below 10 of the unit, rounded down
    public static String formatCount(int count) {
        if (count < 1000) {
            return Integer.toString(count);
        }
        int unit = 0;
        long divisor = 1000;
        while (unit < SUFFIXES.length - 1 && count >= divisor * 1000) {
            divisor *= 1000;
            unit++;
        }
        long tenths = count * 10L / divisor;
        String number = tenths < 100 && tenths % 10 != 0 ? tenths / 10 + "." + tenths % 10 : Long.toString(tenths / 10);
        return number + SUFFIXES[unit];
    }
}
