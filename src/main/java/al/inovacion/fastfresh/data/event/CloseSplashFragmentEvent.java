/*
 * Carries no data; an instance signals purely by its class.
 */
package al.inovacion.fastfresh.data.event;

public class CloseSplashFragmentEvent {
    public CloseSplashFragmentEvent() {
    }
}
