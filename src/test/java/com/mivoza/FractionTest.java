/*
 * Checks that Fraction reduces decimal text, fraction text and number parts, keeps the sign on the
 * numerator, prints whole numbers without a denominator, and throws ArithmeticException for a zero
 * denominator.
 */
package com.mivoza;

import org.junit.Test;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;

public class FractionTest {

    @Test
    public void decimalsBecomeReducedFractions() throws ParseException {
        assertEquals("3/4", Fraction.createFraction(Fraction.tryParse("0.75")).toString());
        assertEquals("5/2", Fraction.tryParse("2.5").toString());
        assertEquals("-5/2", Fraction.tryParse("-2.5").toString());
        assertEquals("23/10", Fraction.tryParse("2.3").toString());
        assertEquals("0", Fraction.createFraction(0).toString());
        assertEquals("12345", Fraction.tryParse("12345").toString());
        // 30000000000.5 becomes 60000000001/2, whose numerator is past int range, so it needs the
        // long fields.
        assertEquals("60000000001/2", Fraction.tryParse("30000000000.5").toString());
    }

    @Test
    public void fractionTextsAndPartsAreReduced() throws ParseException {
        assertEquals("3/2", Fraction.createFraction(6, 4).toString());
        // 2/-6 reduces to 1/-3, and the sign then moves to the numerator.
        assertEquals("-1/3", Fraction.createFraction(2, -6).toString());
        // "1/2/3" is the mixed number 1 2/3, which is (1*3+2)/3 = 5/3.
        assertEquals("5/3", Fraction.tryParse("1/2/3").toString());
        assertEquals("-5/3", Fraction.tryParse("-1/2/3").toString());
        assertEquals("7/8", BigFraction.createFraction(14, 16).toFraction().toString());
    }

    @Test(expected = ArithmeticException.class)
    public void aZeroDenominatorIsRefused() {
        Fraction.createFraction(1, 0);
    }
}
