/*
 * Holds meeting search criteria: a client id, a start and an end Joda DateTime, and a showToday
 * flag. The constructor sets all four and only getters follow, so the values stay as built; no
 * check here requires start to come before end.
 */
package al.inovacion.fastfresh.data.event;

import org.joda.time.DateTime;

public class SearchMeetingEvent {
    private int clientId;
    private DateTime startDate;
    private DateTime endDate;
    private boolean showToday;

    public SearchMeetingEvent(int clientId, DateTime startDate, DateTime endDate, boolean showToday) {
        this.clientId = clientId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.showToday = showToday;
    }

    public int getClientId() {
        return clientId;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public boolean isShowToday() {
        return showToday;
    }
}
