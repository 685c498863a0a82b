/*
 * Carries a single Rejection object set at construction; getRejection hands back that same
 * reference, never a copy.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Rejection;

public class OpenRejectionDetailsEvent {
    private Rejection rejection;

    public OpenRejectionDetailsEvent(Rejection rejection) {
        this.rejection = rejection;
    }

    public Rejection getRejection() {
        return rejection;
    }
}
