/*
 * Defines a fieldless event whose class alone is the message.
 */
package al.inovacion.fastfresh.data.event;

public class FilterDataEvent {
    public FilterDataEvent() {
    }
}
