/*
 * Integer percentage, truncated: 2 of 3 gives 66, and a zero total gives 0.
 */
package mx.com.quarano.enterprise.gwater.model.util;

public class MathUtil {
    public static int getPercentage(int progress, int totalData) {
        if (totalData == 0) {
            return 0;
        }

        return (progress * 100) / totalData;
    }
}
