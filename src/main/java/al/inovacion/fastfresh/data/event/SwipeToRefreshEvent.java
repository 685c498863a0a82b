/*
 * Empty class with a no-argument constructor; only its type matters.
 */
package al.inovacion.fastfresh.data.event;

public class SwipeToRefreshEvent {

    public SwipeToRefreshEvent() {
    }
}
