/*
 * Tests Date.DateUtils.calculateDays with dates built as day, month, year. Each span is checked in
 * both orders, so the count must not depend on which date comes first.
 */
package com.talvevo.pranav.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DateTest {

    private static int days(int[] a, int[] b) {
        return new Date.DateUtils(new Date(a[0], a[1], a[2]), new Date(b[0], b[1], b[2])).calculateDays();
    }

    private static void assertSpan(int expected, int[] a, int[] b) {
        assertEquals(expected, days(a, b));
        assertEquals(expected, days(b, a));
    }

    @Test
    public void countsDaysWithinAYearAcrossYearsAndOverJuly() {
        // 10 Jan to 5 Mar 2023 gives 21 + 28 + 5 = 54.
        assertSpan(54, new int[]{10, 1, 2023}, new int[]{5, 3, 2023});
        assertSpan(9, new int[]{1, 7, 2023}, new int[]{10, 7, 2023});
        assertSpan(31, new int[]{1, 7, 2023}, new int[]{1, 8, 2023});
        assertSpan(411, new int[]{15, 1, 2023}, new int[]{1, 3, 2024});
        assertSpan(1096, new int[]{1, 1, 2020}, new int[]{1, 1, 2023});
    }

    @Test
    public void aLeapYearDateLeavesLaterCountsAlone() {
        // 1 Mar 2023 to 1 Mar 2024 includes 29 Feb 2024, so the count is 366; the next line
        // repeats an earlier span, which must still give 54.
        assertSpan(366, new int[]{1, 3, 2024}, new int[]{1, 3, 2023});
        assertSpan(54, new int[]{10, 1, 2023}, new int[]{5, 3, 2023});
        assertSpan(28, new int[]{1, 2, 2023}, new int[]{1, 3, 2023});
        assertSpan(29, new int[]{1, 2, 2024}, new int[]{1, 3, 2024});
        assertSpan(365, new int[]{1, 2, 2023}, new int[]{1, 2, 2024});
    }
}
