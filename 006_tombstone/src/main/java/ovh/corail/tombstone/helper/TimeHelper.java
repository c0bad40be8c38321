package ovh.corail.tombstone.helper;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.temporal.ChronoUnit;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Ticks, intervals and the dates of the seasonal events; an event is "around" when the date is at
 * most a week from it.
 */
public final class TimeHelper {
    /**
     * Inclusive on both sides, so each event lasts 15 days.
     */
    private static final int DAYS_AROUND = 7;

    public static long systemTime() {
        return System.currentTimeMillis();
    }

    public static long worldTicks(Level level) {
        return level.getGameTime();
    }

    public static boolean atInterval(Entity entity, int interval) {
        // The interval must not be zero, which throws; the count is the entity's own age.
        return entity.tickCount % interval == 0;
    }

    public static boolean atInterval(Level level, int interval) {
        // Counted on the world's game time, so every entity using it fires on the same tick.
        return level.getGameTime() % interval == 0;
    }

    public static int tickFromSecond(int seconds) {
        // 20 ticks per second.
        return seconds * 20;
    }

    public static int tickFromMinute(int minutes) {
        return tickFromSecond(minutes * 60);
    }

    public static int tickFromDay(int days) {
        // Real days: 1 day is 1,728,000 ticks, and up to 1242 days fit an int.
        return tickFromMinute(days * 24 * 60);
    }

    /**
     * Whether the time is in the part before the given length of each interval: with an interval
     * of 2000 and 700 before, from 0 to 699, 2000 to 2699, and so on.
     */
    public static boolean inIntervalBefore(long time, int interval, int before) {
        return time % interval < before;
    }

    /**
     * A linear rise from 0 at value 0 to 1 at max.
     */
    public static float rise(int value, int max) {
        // A max of 0 or less counts as already complete and avoids dividing by zero; 30 of 20 is
        // clamped to 1.
        return max <= 0 ? 1F : Math.min(1F, Math.max(0F, value / (float) max));
    }

    /**
     * A linear fall from 1 at age 0 to 0 at the end of the lifetime.
     */
    public static float downfall(int age, int lifetime) {
        return 1F - rise(age, lifetime);
    }

    public static boolean isAprilFoolsDay() {
        // Only the first of April itself, by the system's local date.
        return MonthDay.from(LocalDate.now()).equals(MonthDay.of(4, 1));
    }

    public static boolean isDateAroundHalloween() {
        return isAround(MonthDay.of(10, 31));
    }

    public static boolean isDateAroundChristmas() {
        return isAround(MonthDay.of(12, 25));
    }

    public static boolean isDateAroundEaster() {
        LocalDate today = LocalDate.now();
        return Math.abs(ChronoUnit.DAYS.between(today, getEaster(today.getYear()))) <= DAYS_AROUND;
    }

    private static boolean isAround(MonthDay day) {
        LocalDate today = LocalDate.now();
        LocalDate date = day.atYear(today.getYear());
        // Also compared with the previous and next year's date: on the first of January, Christmas
        // is 358 days ahead but the previous one only 7 days back.
        return Math.min(Math.abs(ChronoUnit.DAYS.between(today, date)), Math.min(Math.abs(ChronoUnit.DAYS.between(today, date.minusYears(1))), Math.abs(ChronoUnit.DAYS.between(today, date.plusYears(1))))) <= DAYS_AROUND;
    }

    /**
     * Easter Sunday of the Gregorian calendar.
     */
    private static LocalDate getEaster(int year) {
        int a = year % 19, b = year / 100, c = year % 100, d = b / 4, e = b % 4;
        int f = (b + 8) / 25, g = (b - f + 1) / 3, h = (19 * a + b - d - g + 15) % 30;
        int i = c / 4, k = c % 4, l = (32 + 2 * e + 2 * i - h - k) % 7, m = (a + 11 * h + 22 * l) / 451;
        // The sum is split into month and day: 123 gives month 3, day 31.
        int month = (h + l - 7 * m + 114) / 31, day = (h + l - 7 * m + 114) % 31 + 1;
        return LocalDate.of(year, month, day);
    }

    private static SpecialEvent specialEvent = null;

    /**
     * The event the server sent, or else the one of today's date.
     */
    public static SpecialEvent getSpecialEvent() {
        // A set event overrides the date until it is set back to null.
        if (specialEvent != null) {
            return specialEvent;
        }
        // Order matters: Easter can fall within a week of the first of April, and April Fools wins
        // then.
        if (isAprilFoolsDay()) {
            return SpecialEvent.APRIL_FOOLS;
        } else if (isDateAroundHalloween()) {
            return SpecialEvent.HALLOWEEN;
        } else if (isDateAroundChristmas()) {
            return SpecialEvent.CHRISTMAS;
        } else if (isDateAroundEaster()) {
            return SpecialEvent.EASTER;
        }
        return SpecialEvent.NONE;
    }

    public static void setSpecialEvent(SpecialEvent event) {
        specialEvent = event;
    }

    /**
     * The seasonal events; the ordinal is the id sent to the client and saved.
     */
    public enum SpecialEvent {
        /**
         * The ordinal is the id, so new events only go at the end.
         */
        NONE, APRIL_FOOLS, HALLOWEEN, CHRISTMAS, EASTER;

        public static SpecialEvent byId(int id) {
            // An unknown id gives NONE.
            return id >= 0 && id < values().length ? values()[id] : NONE;
        }
    }

    /**
     * A time in ticks as minutes and seconds, "m:ss".
     */
    public static String getTimeString(int ticks) {
        int seconds = ticks / 20;
        // Partial seconds are dropped and minutes keep growing: 1250 ticks give "1:02", 72000 give
        // "60:00".
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
