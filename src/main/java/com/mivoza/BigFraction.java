package com.mivoza;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * The model represents a fraction with BigInteger.
 * 
 */
public class BigFraction extends Number implements Comparable<BigFraction>, Cloneable, Serializable {

	/**
	 * The constructor is private.
	 * Creates the new instance of BigFraction.
	 * 
	 * @param numerator The numerator of the fraction.
	 * @param denominator The denominator of the fraction.
	 */
	private BigFraction(BigInteger numerator, BigInteger denominator) {		
		this.numerator = numerator;
		this.denominator = denominator;		
	}
	
	/**
	 * Creates the new instance of BigFraction from the numerator and the denominator.
	 * 
	 * @param numerator The numerator of the fraction.
	 * @param denominator The denominator of the fraction.
	 * @return
	 */
	public static BigFraction createFraction(Number numerator, Number denominator) {
		if (numerator == null) {
			throw new NullPointerException("Numerator is null.");
		}
		if (denominator == null) {
			throw new NullPointerException("Denominator is null.");
		}		
		if (denominator.equals(0L)) {
			throw new ArithmeticException("Divide by zero.");
		}				
		BigFraction num;		
		if (numerator instanceof BigInteger) {
			num = BigFraction.privateCreateFraction((BigInteger)numerator, BigInteger.ONE);
		} else
		if (numerator instanceof Long
		|| numerator instanceof Integer
		|| numerator instanceof Short
		|| numerator instanceof Byte
		|| numerator instanceof BigInteger
		|| numerator instanceof AtomicInteger
		|| numerator instanceof AtomicLong) {
			num = BigFraction.privateCreateFraction(BigInteger.valueOf(numerator.longValue()), BigInteger.valueOf(1));
		} else {					
			num = BigFraction.privateCreateFraction(numerator.doubleValue());			
		}
		
		BigFraction den;
		if (denominator instanceof BigInteger) {
			den = BigFraction.privateCreateFraction((BigInteger)denominator, BigInteger.ONE);
		} else
		if (denominator instanceof Long
		|| denominator instanceof Integer
		|| denominator instanceof Short
		|| denominator instanceof Byte
		|| denominator instanceof BigInteger
		|| denominator instanceof AtomicInteger
		|| denominator instanceof AtomicLong) {			
			den = BigFraction.privateCreateFraction(BigInteger.valueOf(denominator.longValue()), BigInteger.ONE);			
		} else {					
			den = BigFraction.privateCreateFraction(denominator.doubleValue());			
		}
		// Both sides are first turned into fractions, then (a/b)/(c/d) is built as (a*d)/(b*c).
		// For example, 0.5 over 3 gives 1/2 and 3/1, which is 1/6.
		return BigFraction.privateCreateFraction(num.getNumerator().multiply(den.getDenominator()), num.getDenominator().multiply(den.getNumerator()));
	}
	
	/**
	 * Creates the new instance of BigFraction from the number.
	 * 
	 * @param number The number.
	 * @return
	 */
	public static BigFraction createFraction(Number number) {		
		if (number == null) {
			throw new NullPointerException("Number is null.");
		}
		// A number is treated as that number over 1.
		return BigFraction.createFraction(number, 1);
	}
	
	private static BigFraction privateCreateFraction(BigInteger numerator, BigInteger denominator) {		
		if (numerator == null) {
			throw new NullPointerException("Numerator is null.");
		}
		if (denominator == null) {
			throw new NullPointerException("Denominator is null.");
		}		
		if (denominator.equals(BigInteger.ZERO)) {
			throw new ArithmeticException("Divide by zero.");
		}
		// The sign is moved to the numerator so that every instance has a positive denominator,
		// which compareTo relies on.
		if (denominator.signum() < 0) {
			numerator = numerator.negate();
			denominator = denominator.negate();
		}
		BigFraction fraction;
		// Zero is always stored as 0/1, whatever denominator was passed.
		if (numerator.equals(BigInteger.ZERO)) {
			fraction = new BigFraction(numerator, BigInteger.ONE);
		}
		else
		{
			// Reducing by the gcd keeps every instance in lowest terms, so equals and hashCode
			// treat 2/4 and 1/2 as the same value.
			BigInteger gcd = numerator.gcd(denominator);
			fraction = new BigFraction(numerator.divide(gcd), denominator.divide(gcd));
		}
		return fraction;		
	}	
	
	/**
	 * Creates the new instance of BigFraction from the fraction.
	 * 
	 * @param fraction The fraction to create.
	 * @return
	 */
	public static BigFraction createFraction(BigFraction fraction) {		
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		// The source is already reduced and sign-normalized, so its parts can be reused without
		// dividing by the gcd again.
		return new BigFraction(fraction.getNumerator(), fraction.getDenominator());
	}

	private static BigFraction privateCreateFraction(Double d) {
		if (d == null) {
			throw new NullPointerException("Number is null.");
		}
		if (d.isInfinite()) {
			throw new IllegalArgumentException("Number is infinite.");
		}
		if (d.isNaN()) {
			throw new IllegalArgumentException("Number is NaN.");
		}
		BigFraction fraction;
		if (d.doubleValue() == 0D) {
			fraction = new BigFraction(BigInteger.ZERO, BigInteger.ONE);
		}
		else
		{
			Boolean negative = false;
			if (d < 0)
				negative = true;
			d = Math.abs(d);		
			// The whole part is taken exactly, so a double beyond the int or long range keeps it.
			BigInteger intPart = new BigDecimal(d).toBigInteger();
			// The fractional part is rounded to FractionConstants.LONG_DIGITS decimal digits and
			// then reduced. For example, 2.5 gives intPart 2 and a fraction equal to 1/2, and
			// adding 2 back yields 5/2; 2.3 gives 3/10, not the 2999... of its binary form.
			Long numerator = Math.round(Double.valueOf(d-intPart.doubleValue())*Math.pow(10, FractionConstants.LONG_DIGITS));
			Long denominator = Double.valueOf(Math.pow(10, FractionConstants.LONG_DIGITS)).longValue();
			if(negative) {
				// The sign is applied to both the fractional part and the integer part, so -2.5
				// becomes -1/2 plus -2, which is -5/2.
				numerator = numerator * -1;
				intPart = intPart.negate();
			}
			BigFraction f = BigFraction.createFraction(numerator, denominator);
			fraction = f.add(intPart);
		}											
		return fraction;
	}
	
	/**
	 * Creates the new instance of BigFraction from the string and a separator.
	 * 
	 * @param fractionStr The string to create.
	 * @param separator The separator of the fraction.
	 * @return
	 * @throws ParseException
	 */
	public static BigFraction tryParse(String fractionStr, Character separator) throws ParseException {
		if ((fractionStr == null) || fractionStr.isEmpty()) {
			throw new IllegalArgumentException("String can not by empty.");
		}
		if (separator == null) {
			throw new IllegalArgumentException("Seprator character can not by empty.");
		}
		int parserCharacterCount = 0;		
		fractionStr = fractionStr.trim();
		for (Character c : fractionStr.toCharArray()) {
			if (c.equals(separator)) {
				parserCharacterCount++;
			}
		}
		// Only one separator (a/b) or two (a mixed number) are accepted.
		if (parserCharacterCount > 2) {			
			throw new ParseException("The seprator characters are located in the string too many times.", fractionStr.lastIndexOf(separator.toString()));
		}
		BigFraction fraction;
		if (parserCharacterCount == 0) {
			try {
				// With no separator, only whole numbers in int range are accepted.
				Integer numerator = Integer.parseInt(fractionStr);				
				fraction = BigFraction.createFraction(numerator);
			} catch (NumberFormatException nfe) {
				// The error offset is the number of leading digits
				int i = 0;
				for (Character s : fractionStr.toCharArray()) {
					try {
						Integer.parseInt(s.toString());
						i++;
					} catch (NumberFormatException nfe2) {						
						break;
					}					
				}
				throw new ParseException("Wrong separator", i);								
			}
		}
		else
		{			
			String[] st = fractionStr.split(Pattern.quote(separator.toString()));
			Long numerator;
			Long denominator;
			if (st.length == 3) {
				Long number = Long.parseLong(st[0]);
				numerator = Long.parseLong(st[1]);
				denominator = Long.parseLong(st[2]);
				// Two separators are read as a mixed number, whole/numerator/denominator. For
				// example, "1/2/3" becomes 1*3+2 over 3, which is 5/3, and "-1/2/3" is -5/3.
				numerator = number*denominator+((number < 0) ? -numerator : numerator);
			} else {
				numerator = Long.parseLong(st[0]);
				denominator = Long.parseLong(st[1]);
			}			
			fraction = BigFraction.createFraction(numerator, denominator);
		}
		return fraction;
	}
	
	public static BigFraction tryParse(String fractionStr) throws ParseException {
		BigFraction fraction;
		// Only a separator after the first character selects the fraction form, and any other
		// string is read as a decimal double.
		if (fractionStr.indexOf("/") > 0) {
			fraction = BigFraction.tryParse(fractionStr, '/');
		} else {
			try {
				// A decimal string goes through the double conversion, so its fractional part is
				// limited to FractionConstants.LONG_DIGITS digits.
				fraction = BigFraction.privateCreateFraction(Double.valueOf(fractionStr));
			} catch (NumberFormatException nfe) {
				// The error offset is the number of leading digits
				int i = 0;
				for (Character s : fractionStr.toCharArray()) {
					try {
						Integer.parseInt(s.toString());
						i++;
					} catch (NumberFormatException nfe2) {
						break;
					}
				}
				throw new ParseException(nfe.getMessage(), i);
			}
		}
		return fraction;
	}	

	public static BigFraction random() {
		return BigFraction.createFraction(Math.random());
	}
	
	/**
	 * Creates the fraction of this class. 
	 * 
	 * @return
	 */
	public Fraction toFraction() {		
		return Fraction.createFraction(numerator, denominator);
	}	
	
	/**
	 * Return the sum of this fraction and the number.
	 * This fraction is unchanged.
	 * 
	 * @param number The number for the sum.
	 * @return
	 */
	public BigFraction add(Number number) {		
		if (number == null) {
			throw new NullPointerException("Number is null.");
		}
		return add(BigFraction.createFraction(number));
	}
	
	/**
	 * Return the sum of this fraction and another fraction.
	 * This fractions are unchanged.
	 * 
	 * @param fraction The fraction for the sum.
	 * @return
	 */
	public BigFraction add(BigFraction fraction) {		
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		return BigFraction.createFraction(this.numerator.multiply(fraction.getDenominator()).add(fraction.getNumerator().multiply(this.denominator)), this.denominator.multiply(fraction.getDenominator()));
	}
	
	/**
	 * Return the multiplied of this fraction and the number.
	 * This fraction is unchanged.
	 * 
	 * @param number The number for the multiplication.
	 * @return
	 */
	public BigFraction multiply(Number number) {		
		if (number == null) {
			throw new NullPointerException("Number is null.");
		}
		return multiply(BigFraction.createFraction(number));
	}

	/**
	 * Return the multiplied of this fraction and another fraction.
	 * This fractions are unchanged.
	 * 
	 * @param fraction The fraction for the multiplication.
	 * @return
	 */
	public BigFraction multiply(BigFraction fraction) {		
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		return BigFraction.createFraction(fraction.getNumerator().multiply(this.numerator), fraction.getDenominator().multiply(this.denominator));
	}
	
	/**
	 * Return the subtracted of this fraction (minuend) and the number (subtrahend).
	 * This fraction is unchanged.
	 * 
	 * @param number The number for the subtraction.
	 * @return
	 */
	public BigFraction subtract(Number number) {		
		if (number == null) {
			throw new NullPointerException("Number is null.");
		}
		return subtract(BigFraction.createFraction(number));
	}

	/**
	 * Return the subtracted of this fraction (minuend) and another fraction (subtrahend).
	 * This fractions are unchanged.
	 * 
	 * @param fraction The fraction for the subtraction.
	 * @return
	 */
	public BigFraction subtract(BigFraction fraction) {
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		return BigFraction.createFraction(this.numerator.multiply(fraction.getDenominator()).subtract(fraction.getNumerator().multiply(this.denominator)), this.denominator.multiply(fraction.getDenominator()));
	}
	
	/**
	 * Return the divided of this fraction (dividend) and the number (divisor).
	 * This fraction is unchanged.
	 * 
	 * @param number The number for the division.
	 * @return
	 */
	public BigFraction divide(Number number) {
		if (number == null) {
			throw new NullPointerException("Number is null.");
		}
		if (number.equals(0L)) {
			throw new ArithmeticException("Divide by zero.");
		}
		return divide(BigFraction.createFraction(number));
	}

	/**
	 * Return the divided of this fraction (dividend) and another fraction (divisor).
	 * This fractions are unchanged.
	 * 
	 * @param fraction The fraction for the division.
	 * @return
	 */
	public BigFraction divide(BigFraction fraction) {
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		// The divisor must be nonzero, because its numerator becomes the new denominator.
		if (fraction.getNumerator().equals(BigInteger.ZERO)) {
			throw new ArithmeticException("Divide by zero.");
		}
		return BigFraction.createFraction(this.numerator.multiply(fraction.getDenominator()), this.denominator.multiply(fraction.getNumerator()));
	}
	
	/**
	 * Returns the largest fraction.
	 * This fraction is unchanged.
	 * 
	 * @param fraction The fraction to compare with.
	 * @return
	 */
	public BigFraction max(BigFraction fraction) {
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		// On a tie this instance is returned.
		return (compareTo(fraction) < 0) ? fraction : this;
	}

	/**
	 * Returns the smallest fraction.
	 * This fraction is unchanged.
	 * 
	 * @param fraction The fraction to compare with.
	 * @return
	 */
	public BigFraction min(BigFraction fraction) {
		if (fraction == null) {
			throw new NullPointerException("Fraction is null.");
		}
		// On a tie this instance is returned.
		return (compareTo(fraction) > 0) ? fraction : this;
	}
	
	/**
	 * Returns the powered fraction.
	 * This fraction is unchanged.
	 *
	 * @param exponent The exponent to use. 
	 * @return
	 */
	public BigFraction pow(Integer exponent) {
		if (exponent == null) {
			throw new NullPointerException("Exponent can't be null.");
		}
			
		BigFraction fraction = this;
		if (exponent == 0) {
			// Any fraction to the power zero is 1, including zero itself.
			fraction = BigFraction.createFraction(1);
		} else if (exponent == 1) {
			fraction = this;
		} else {
			if (exponent < 0) {
				// A negative exponent swaps numerator and denominator before raising. A zero
				// fraction with a negative exponent ends in ArithmeticException because of the
				// zero denominator.
				fraction = BigFraction.createFraction(this.denominator.pow(-exponent), this.numerator.pow(-exponent));
			} else {
				fraction = BigFraction.createFraction(this.numerator.pow(exponent), this.denominator.pow(exponent));
			}
		}
		return fraction;
	}
	
	/**
	 * Returns the reciprocal fraction.
	 * This fraction is unchanged.
	 * 
	 * @return
	 */
	public BigFraction reciprocal() {
		if (this.numerator.equals(BigInteger.ZERO)) {
			throw new ArithmeticException("Divide by zero.");
		}
		// Passing the value back through createFraction moves a negative sign back to the
		// numerator. For example, -2/3 becomes -3/2.
		return BigFraction.createFraction(this.denominator, this.numerator);
	}
	
	/**
	 * Returns the fraction inPercentage. 
	 * This fraction is unchanged.
	 * 
	 * @return
	 */
	public Double inPercentage() {
		return this.doubleValue()*100;
	}
	
	/**
	 * Returns the natural logarithm.
	 * This fraction is unchanged.
	 * 
	 * @return
	 */
	public Double log() {
		// This is computed as log(numerator) minus log(denominator). A zero value gives negative
		// infinity and a negative value gives NaN, as Math.log does.
		return Math.log(numerator.doubleValue())-Math.log(denominator.doubleValue());
	}
	
	/**
	 * Returns the complement of the fraction to one.
	 * This fraction is unchanged.
	 * 
	 * @return
	 */
	public BigFraction complement() {		
		return complement(1);
	}

	/**
	 * Returns the complement of the fraction to the number.
	 * This fraction is unchanged.
	 * 
	 * @param number The number to complement to.
	 * @return
	 */
	public BigFraction complement(Number number) {		
		if (number == null) {
			throw new NullPointerException("Number is null.");
		}
		// The result is number minus this fraction. For example, the complement of 1/4 to one is
		// 3/4.
		return BigFraction.createFraction(number).subtract(this);
	}
	
	/**
	 * Numerator of the fraction.
	 * 
	 * @return
	 */
	public BigInteger getNumerator() {
		return numerator;
	}

	/**
	 * Denominator of the fraction.
	 * 
	 * @return
	 */
	public BigInteger getDenominator() {
		return denominator;
	}

	@Override
	public int compareTo(BigFraction fraction) {
		if (fraction == null) {
			throw new NullPointerException();
		}
		// The shortcuts depend on denominators always being positive. When signs differ, the
		// signum difference alone orders the values, and the result may be 2 or -2. Otherwise the
		// values are cross-multiplied, for example 1/3 against 1/2 compares 1*2 with 3*1 and
		// returns -1.
		return (this.numerator.signum() != fraction.getNumerator().signum())
			? this.numerator.signum() - fraction.getNumerator().signum()
			: this.denominator.equals(fraction.getDenominator())
				? this.numerator.compareTo(fraction.getNumerator()) 
				: this.numerator.multiply(fraction.getDenominator()).compareTo(this.denominator.multiply(fraction.getNumerator()));
	}

	@Override
	public int intValue() {		
		// BigInteger division truncates toward zero, so -7/2 gives -3.
		return numerator.divide(denominator).intValue();
	}

	@Override
	public long longValue() {		
		return numerator.divide(denominator).longValue();
	}

	@Override
	public float floatValue() {
		return Double.valueOf(doubleValue()).floatValue();
	}

	@Override
	public double doubleValue() {		
		return numerator.doubleValue()/denominator.doubleValue();
	}	

	@Override
	public String toString() {
		// Whole numbers are printed without "/1".
		return (denominator.equals(BigInteger.ONE))
			? numerator.toString()
			: numerator.toString()+"/"+denominator.toString();					
	}

	@Override
	public int hashCode() {
		// The hash uses the reduced parts, which keeps it consistent with equals.
		int hash = 1;
		hash = hash * 13 + this.numerator.hashCode();
		hash = hash * 13 + this.denominator.hashCode();
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Instances of subclasses never equal a BigFraction.
		if (obj.getClass() != this.getClass()) {
			return false;
		}
		final BigFraction f = (BigFraction) obj;
		return this.numerator.equals(f.getNumerator()) && this.denominator.equals(f.getDenominator());
	}	
	
	private final BigInteger numerator;
	private final BigInteger denominator;	

}
