/*
 * Carries one Message reference given at construction; getMessage returns that same object rather
 * than a copy.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Message;

public class OpenMessageDetailsEvent {

    private Message message;

    public OpenMessageDetailsEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
