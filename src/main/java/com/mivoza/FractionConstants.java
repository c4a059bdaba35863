package com.mivoza;

/**
 * Constants of the fraction classes.
 */
public final class FractionConstants {

	/**
	 * The decimal digits of a double's fractional part that are kept, so that a whole part in int
	 * range times 10^LONG_DIGITS still fits a long.
	 */
	public static final int LONG_DIGITS = 9;

	private FractionConstants() {
	}
}
