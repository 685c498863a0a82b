/*
 * Holds nothing; receivers distinguish it solely by its type.
 */
package al.inovacion.fastfresh.data.event;

public class DismissSnackBarEvent {
    public DismissSnackBarEvent() {
    }
}
