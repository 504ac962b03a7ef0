/*
 * Converts a Gregorian date and time into a solar year, month and day, and formats them as
 * strings. The input comes from the current clock, a millisecond timestamp or a given Calendar.
 * Each constructor ends in calcSolarCalendar, which fills every field once. The getters only read
 * those fields, so an instance is a fixed snapshot. Name strings for the month and weekday are
 * picked by switch tables after the numbers are computed.
 */
package app.elab.helper;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class PersianDate {
    private int date;
    private int month;
    private int year;
    private String strWeekDay = "";
    private String strMonth = "";
    private int maxDayOfMonth;
    private int weekDay;
    private int hour;
    private int minute;
    private int second;

    public PersianDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calcSolarCalendar(calendar);
    }

    /**
     * Calendar.getInstance uses the default time zone, so the solar date for a timestamp depends
     * on the device zone.
     */
    public PersianDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calcSolarCalendar(calendar);
    }

    public PersianDate(Calendar calendar) {
        calcSolarCalendar(calendar);
    }

    private void calcSolarCalendar(Calendar calendar) {
        int georgianYear;
        int georgianMonth;//0-11
        int georgianDate;//1-31
        int solarDays, gDayNo;
        // Gives the number of days in the year before the first of each Gregorian month, indexed
        // by the 0-based Calendar.MONTH. Adding the day of month gives the day number in the year;
        // for example, March 21 is 59 + 21 = 80.
        int[] gregorianDaysPerMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int[] gregorianDaysPerMonthLeap = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

        georgianYear = calendar.get(Calendar.YEAR);
        georgianMonth = calendar.get(Calendar.MONTH);
        georgianDate = calendar.get(Calendar.DATE);

        this.weekDay = calendar.get(Calendar.DAY_OF_WEEK);//from sunday (1) to saturday (7)
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        this.second = calendar.get(Calendar.SECOND);

        // Leap years are taken to be the years divisible by 4, with no other test.
        if (georgianYear % 4 != 0) {
            solarDays = (gregorianDaysPerMonth[georgianMonth] + georgianDate);
            // Day 80 of a common year is day 1 of the new solar year, and the year is Gregorian
            // minus 621. For example, March 21 gives solarDays 80, so date 1 and month 1.
            if (solarDays > 79) {
                this.date = (solarDays) - 79;
                // The first 186 days are six 31-day months. An exact multiple of 31 would leave
                // remainder 0, so that case sets day 31 of the quotient's month instead; for
                // example, 62 gives month 2, day 31.
                if (this.date <= 186) {
                    if (this.date % 31 != 0) {
                        this.month = (this.date / 31) + 1;
                        this.date = (this.date % 31);
                    } else {
                        this.month = (this.date / 31);
                        this.date = 31;
                    }
                    this.year = georgianYear - 621;
                } else {
                    // solarDays - 265 equals this.date - 186, the day count inside the 30-day
                    // months from month 7 on. For example, solarDays 274 gives 9, so month 7, day
                    // 9.
                    this.date = solarDays - 265;

                    if (this.date % 30 != 0) {
                        this.month = (this.date / 30) + 7;
                        this.date = (this.date % 30);
                    } else {
                        this.month = (this.date / 30) + 6;
                        this.date = 30;
                    }
                    this.year = georgianYear - 621;
                }
            } else {
                // Before the solar new year the date falls in months 10 to 12 of the previous
                // solar year, hence Gregorian minus 622. The offset is 10, or 11 for years after
                // 1996 whose remainder mod 4 is 1. For example, solarDays 1 with offset 10 gives
                // 11, so month 10, day 11.
                gDayNo = (georgianYear > 1996 && georgianYear % 4 == 1) ? 11 : 10;
                this.date = (solarDays) + gDayNo;
                if (this.date % 30 != 0) {
                    this.month = (this.date / 30) + 10;
                    this.date = (this.date % 30);
                } else {
                    this.month = (this.date / 30) + 9;
                    this.date = 30;
                }
                this.year = georgianYear - 622;
            }
        } else {
            solarDays = (gregorianDaysPerMonthLeap[georgianMonth] + georgianDate);
            // In leap years the solar year turns after day 79 of the leap-year count, or after day
            // 80 for years before 1996.
            gDayNo = ((georgianYear < 1996) ? 80 : 79);
            if (solarDays > gDayNo) {
                this.date = (solarDays) - gDayNo;
                if (this.date <= 186) {
                    if (this.date % 31 != 0) {
                        this.month = (this.date / 31) + 1;
                        this.date = (this.date % 31);
                    } else {
                        this.month = (this.date / 31);
                        this.date = 31;
                    }
                    this.year = georgianYear - 621;
                } else {
                    // Subtracting 186 removes the six 31-day months before the rest is split into
                    // 30-day months, as in the common-year branch.
                    this.date = this.date - 186;
                    if (this.date % 30 != 0) {
                        this.month = (this.date / 30) + 7;
                        this.date = this.date % 30;
                    } else {
                        this.month = (this.date / 30) + 6;
                        this.date = 30;
                    }
                    this.year = georgianYear - 621;
                }
            } else {
                this.date = (solarDays) + 10;
                if (this.date % 30 != 0) {
                    this.month = (this.date / 30) + 10;
                    this.date = this.date % 30;
                } else {
                    this.month = (this.date / 30) + 9;
                    this.date = 30;
                }
                this.year = georgianYear - 622;
            }
        }

        // Sets the name string and maxDayOfMonth for the computed month, and month 12 gets 29 here
        // in every year. A month outside 1 to 12 would leave strMonth empty and maxDayOfMonth 0.
        switch (this.month) {
            case 1:
                this.strMonth = "فروردین";
                this.maxDayOfMonth = 31;
                break;
            case 2:
                this.strMonth = "اردیبهشت";
                this.maxDayOfMonth = 31;
                break;
            case 3:
                this.strMonth = "خرداد";
                this.maxDayOfMonth = 31;
                break;
            case 4:
                this.strMonth = "تیر";
                this.maxDayOfMonth = 31;
                break;
            case 5:
                this.strMonth = "مرداد";
                this.maxDayOfMonth = 31;
                break;
            case 6:
                this.strMonth = "شهریور";
                this.maxDayOfMonth = 31;
                break;
            case 7:
                this.strMonth = "مهر";
                this.maxDayOfMonth = 30;
                break;
            case 8:
                this.strMonth = "آبان";
                this.maxDayOfMonth = 30;
                break;
            case 9:
                this.strMonth = "آذر";
                this.maxDayOfMonth = 30;
                break;
            case 10:
                this.strMonth = "دی";
                this.maxDayOfMonth = 30;
                break;
            case 11:
                this.strMonth = "بهمن";
                this.maxDayOfMonth = 30;
                break;
            case 12:
                this.strMonth = "اسفند";
                this.maxDayOfMonth = 29;
                break;
        }

        // Maps each Calendar.DAY_OF_WEEK value to its name string, while weekDay itself keeps the
        // Calendar numbering.
        switch (this.weekDay) {
            case 1:
                this.strWeekDay = "یکشنبه";
                break;
            case 2:
                this.strWeekDay = "دوشنبه";
                break;
            case 3:
                this.strWeekDay = "سه شنبه";
                break;
            case 4:
                this.strWeekDay = "چهارشنبه";
                break;
            case 5:
                this.strWeekDay = "پنج شنبه";
                break;
            case 6:
                this.strWeekDay = "جمعه";
                break;
            case 7:
                this.strWeekDay = "شنبه";
                break;
        }

    }

    public String getPersianShortDate() {
        // Gives year/month/day with month and day padded to two digits, so month 1 and day 9
        // appear as 01 and 09 after the year.
        return String.valueOf(year) + "/" + String.format(new Locale("en_US"), "%02d", month) + "/" + String.format(new Locale("en_US"), "%02d", date);
    }

    public String getPersianShortDateAndTime() {
        return getPersianHour() + " " + getPersianShortDate();
    }

    public String getPersianLongDate() {
        return this.strWeekDay + " " + String.format(new Locale("en_US"), "%02d", date) + " " + this.strMonth + " " + year;
    }

    public String getPersianLongDateAndTime() {
        return getPersianLongDate() + " ساعت " + getPersianHour();
    }

    public String getPersianHour() {
        DecimalFormat df = new DecimalFormat("00");
        // Each of hour, minute and second is padded to two digits, giving HH:mm:ss in 24-hour form
        // because hour comes from HOUR_OF_DAY.
        return df.format(this.hour) + ":" + df.format(this.minute) + ":" + df.format(this.second);
    }

    public int getWeekDay() {
        return this.weekDay;
    }

    public int getMaxDayOfMonth() {
        return this.maxDayOfMonth;
    }

    public int getDayOfMonth() {
        return this.date;
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    public String getStrWeekDay() {
        return this.strWeekDay;
    }
}
