/*
 * An event with no data; receivers can act only on its type.
 */
package al.inovacion.fastfresh.data.event;

public class UploadMeetingOfferEvent {

    public UploadMeetingOfferEvent() {
    }
}
