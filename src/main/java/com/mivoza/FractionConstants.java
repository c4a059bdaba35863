package com.mivoza;

/**
 * Constants of the fraction classes.
 */
public final class FractionConstants {

	/**
	 * The decimal digits of a double's fractional part that are kept, as a long numerator over
	 * 10^LONG_DIGITS.
	 */
	public static final int LONG_DIGITS = 9;

	private FractionConstants() {
	}
}
