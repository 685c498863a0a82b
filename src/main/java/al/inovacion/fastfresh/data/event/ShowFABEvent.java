/*
 * Carries an int fabMode; the field has package access rather than being private.
 */
package al.inovacion.fastfresh.data.event;

public class ShowFABEvent {

    int fabMode;

    public ShowFABEvent(int fabMode) {
        this.fabMode = fabMode;
    }

    public int getFabMode() {
        return fabMode;
    }
}
