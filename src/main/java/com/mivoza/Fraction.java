package com.mivoza;

import java.text.ParseException;

/**
 * The model represents a fraction with long values. BigFraction does the reducing and parsing.
 */
public class Fraction {

	private final long numerator;
	private final long denominator;

	private Fraction(long numerator, long denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}

	/**
	 * Creates the new instance of Fraction from the numerator and the denominator, reduced.
	 */
	public static Fraction createFraction(Number numerator, Number denominator) {
		return createFraction(BigFraction.createFraction(numerator, denominator));
	}

	public static Fraction createFraction(Number number) {
		return createFraction(number, 1);
	}

	public static Fraction createFraction(Fraction fraction) {
		return new Fraction(fraction.numerator, fraction.denominator);
	}

	private static Fraction createFraction(BigFraction fraction) {
		return new Fraction(fraction.getNumerator().longValue(), fraction.getDenominator().longValue());
	}

	/**
	 * Reads a fraction "a/b", a mixed number "a/b/c" or a decimal, as BigFraction.tryParse does.
	 */
	public static Fraction tryParse(String fractionStr) throws ParseException {
		return createFraction(BigFraction.tryParse(fractionStr));
	}

	@Override
	public String toString() {
		// Whole numbers are printed without "/1".
		return (denominator == 1) ? String.valueOf(numerator) : numerator + "/" + denominator;
	}
}
