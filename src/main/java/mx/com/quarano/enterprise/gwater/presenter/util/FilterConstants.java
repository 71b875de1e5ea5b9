/*
 * Integer codes 1, 2 and 3 for the day, week and month filters.
 */
package mx.com.quarano.enterprise.gwater.presenter.util;

public interface FilterConstants {
    int FILTER_DAY = 1;
    int FILTER_WEEK =2;
    int FILTER_MONTH =3;
}
