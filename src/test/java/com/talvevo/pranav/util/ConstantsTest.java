/*
 * Checks that each of the eight unit conversion tables is consistent. Each pair of reverse factors
 * must multiply to 1 within 0.003, and converting through any middle unit j must give [i][k]
 * within 0.5%.
 */
package com.talvevo.pranav.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConstantsTest {

    /** Row unit times [i][j] gives the column unit, so [i][j][j][k] must give [i][k]. */
    @Test
    public void everyConversionTableAgreesWithItself() {
        double[][][] tables = {constants.valWeight, constants.valLength, constants.valArea, constants.valVolume,
                constants.valPressure, constants.valEnergy, constants.valTime, constants.valVelocity};
        for (int t = 0; t < tables.length; t++) {
            double[][] table = tables[t];
            for (int i = 0; i < table.length; i++) {
                for (int j = 0; j < table.length; j++) {
                    String at = "table " + t + " [" + i + "][" + j + "]";
                    assertEquals(at, 1, table[i][j] * table[j][i], 0.003);
                    for (int k = 0; k < table.length; k++) {
                        // The tolerance is relative: for [i][k] = 1000, a chained product between
                        // 995 and 1005 passes. Rows and columns both run to table.length, so each
                        // table must be square.
                        assertEquals(at + "[" + k + "]", table[i][k], table[i][j] * table[j][k], table[i][k] * 0.005);
                    }
                }
            }
        }
    }
}
