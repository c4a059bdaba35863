/*
 * Date keeps a day, a 1-based month and a year. At construction it works out the leap-year flag
 * and the category, which is the length of that month in days. DateUtils takes two Dates, puts
 * them in order, and counts the days between them. It can count exactly, month by month, or
 * approximately, using average month and year lengths.
 */
package com.talvevo.pranav.util;

import org.jetbrains.annotations.Contract;

public class Date {

    public static final int CAT_31_days = 31;
    public static final int CAT_30_days = 30;
    public static final int CAT_29_days = 29;
    public static final int CAT_28_days = 28;
    public static final double AVG_DAYS_IN_YEAR = 365.24219;
    public static final double AVG_DAYS_IN_MONTH = 30.4375;
    private static int[] theYear = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private final int day;
    private final int month;
    private final int year;
    private boolean isLeapYear = false;
    private int mCategory;


    public Date(int d, int m, int y) {
        day = d;
        month = m;
        year = y;
        setFlags();
    }

    private void setFlags() {
        isLeapYear = isLeapYear(this.year);
        setCategory();
    }

    @Contract(pure = true)
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 1900 is not a leap year but 2000 is.
        return (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0));
    }

    private void setCategory() {

        if (month == 2) {
            assignCategory((isLeapYear) ? CAT_29_days : CAT_28_days);
        } else {
            // Before August, odd months have 31 days; from August on, even months do. For example,
            // 7 gives 7 % 2 = 1, which matches the expected 1, so 31; 9 gives 1 against 0, so 30.
            assignCategory(((month % 2 == ((month < 8) ? 1 : 0)) ? CAT_31_days : CAT_30_days));
        }
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getYear() {
        return year;
    }

    public int getCategory() {
        return mCategory;
    }

    private void assignCategory(int category) {
        mCategory = category;
    }

    public boolean isLeapYear() {
        return isLeapYear;
    }

    public static class DateUtils {
        private Date date;
        private Date date1;
        private int yearOne;
        private int yearTwo;
        private int monthOne;
        private int monthTwo;
        private int dayOne;
        private int dayTwo;
        private int days = 0;
        private int categoryOne;
        private int categoryTwo;
        private boolean isInPast;

        public DateUtils(Date date, Date date1) {
            this.date = date;
            this.date1 = date1;
            init();
            check();
        }

        // Swaps the dates when the first one lies after the second.
        private void check() {
            if (yearOne == yearTwo) {
                if (monthOne == monthTwo) {
                    isInPast = dayOne > dayTwo;
                } else {
                    isInPast = monthOne > monthTwo;
                }
            } else {
                isInPast = yearOne > yearTwo;
            }
            if (isInPast) {
                interchange();
            }

        }

        private void init() {
            dayOne = this.date.getDay();
            // Months become 0-based here so they can index theYear directly.
            monthOne = this.date.getMonth() - 1;
            yearOne = this.date.getYear();

            dayTwo = this.date1.getDay();
            monthTwo = this.date1.getMonth() - 1;
            yearTwo = this.date1.getYear();

            categoryOne = this.date.getCategory();
            categoryTwo = this.date1.getCategory();
        }

        private void interchange() {
            Date temp = this.date;
            this.date = this.date1;
            this.date1 = temp;
            init();
        }

        public Integer calculateDays() {
            // A difference of 0 or 1 years needs only the partial count. Wider spans also add the
            // whole years that lie between the two.
            int difference = yearTwo - yearOne;
            Integer result;
            switch (difference) {
                case 0:
                case 1: {
                    result = pCalculateDays();
                    break;
                }
                default: {
                    result = pCalculateDays(difference) + pCalculateDays();
                    break;
                }
            }
            return result;
        }

        @Contract(pure = true)
        private int pCalculateDays(int dif) {
            int days = 0;
            // Counts only the years strictly between the two. For 2019 to 2022, that is 2020 (366)
            // plus 2021 (365), giving 731.
            for (int i = 1; i < dif; i++) {
                days += (Date.isLeapYear(this.yearOne + i)) ? 366 : 365;
            }
            return days;
        }

        private int pCalculateDays() {
            int days = 0;
            // Adds the rest of the first year from monthOne, then January through monthTwo of the
            // second year. It then subtracts the unreached part of monthTwo and the dayOne days
            // already passed. For example, 30 Dec 2020 to 2 Jan 2021 gives 31 + 31 + (2 - 31) - 30
            // = 3.
            if (yearOne != yearTwo) {
                for (int i = monthOne; i < 12; i++) {
                    days += monthDays(i, yearOne);
                }
                for (int i = monthTwo; i >= 0; i--) {
                    days += monthDays(i, yearTwo);
                }
                days += (dayTwo - categoryTwo) - dayOne;
                return days;
            }
            // Same year: 10 Jan to 5 Feb gives 31 + 28 + (5 - 28) - 10 = 26.
            for (int i = monthOne; i <= monthTwo; i++) {
                days += monthDays(i, yearOne);
            }
            days += (dayTwo - categoryTwo) - dayOne;
            return days;
        }

        // theYear holds a common year; February of a leap year has one day more.
        private static int monthDays(int month, int year) {
            return (month == 1 && Date.isLeapYear(year)) ? CAT_29_days : Date.theYear[month];
        }

        public double qCalculateDays() {
            // The result may be fractional. For example, 1 Jan to 1 Mar of one year gives 2 ×
            // 30.4375 = 60.875, and days stores the truncated value, 60.
            double days = (dayTwo - dayOne) + ((monthTwo - monthOne) * AVG_DAYS_IN_MONTH) + ((yearTwo - yearOne) * AVG_DAYS_IN_YEAR);
            this.days = (int) days;
            return days;
        }

        /**
         * Stays 0 until qCalculateDays has run.
         */
        public int getDays() {
            return days;
        }
    }
}
