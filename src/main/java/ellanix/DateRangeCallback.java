/*
 * Receives the confirmed range; start and end are equal for one date.
 */
package ellanix;

import java.util.Date;

public interface DateRangeCallback {
    public abstract void onDatesSelected(Date startDate, Date endDate);
}
