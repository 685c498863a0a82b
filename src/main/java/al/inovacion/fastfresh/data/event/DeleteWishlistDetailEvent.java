/*
 * Bundles a uuid string with an int position, both fixed at construction and readable through
 * getters.
 */
package al.inovacion.fastfresh.data.event;

public class DeleteWishlistDetailEvent {
    private String uuid;
    private int position;

    public DeleteWishlistDetailEvent(String uuid, int position) {
        this.uuid = uuid;
        this.position = position;
    }

    public String getUuid() {
        return uuid;
    }

    public int getPosition() {
        return position;
    }
}
