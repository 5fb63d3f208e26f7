/*
 * Number helpers on one lazily created instance: one pulls the digits out of text and one picks a
 * random int in an inclusive range. Both return 0 instead of throwing on failure.
 */
package app.config;

import java.util.Random;

public class NumberUtil {
    public static volatile NumberUtil instance;

    public static synchronized NumberUtil getInstance() {
        if (instance == null) {
            synchronized (NumberUtil.class) {
                if (instance == null) {
                    instance = new NumberUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps only the digits after stripping accents, so "No. 12-34" gives 1234. Text with no
     * digits, or a value too large for a long, fails to parse and returns 0.
     */
    public long parseDigits(String value) {
        long number = 0;
        try {
            if (AppUtils.getInstance().isNotBlank(value)) {
                number = Long.parseLong(
                        AppUtils.getInstance().stripAccents(value).replaceAll("\\D+","")
                );
            }
        } catch (Exception e) {
            Logger.getInstance().logMessage("getNumberSolarForString " + e.getMessage());
        }
        return number;
    }

    public int randomInt(int min, int max) {
        long minL = min;
        long maxL = max;
        int value = 0;
        try {
            // Widening to long before subtracting keeps max - min + 1 from overflowing. For min 0
            // and max 2 the range is 3, and a nextDouble in [0, 1) yields 0, 1 or 2.
            double range = maxL - minL + 1;
            value = (int) ((long) (range * new Random().nextDouble()) + minL);
        }
        catch (Exception e)  {
            Logger.getInstance().logMessage("getRandomInteger " + e.getMessage());
        }
        return value;
    }
}
