package al.inovacion.fastfresh.data.event;

/**
 * Carries both the wishlist's id and its list position, neither of them validated.
 */
public class DeleteWishlistEvent {
    private int id;
    private int position;

    public DeleteWishlistEvent(int id, int position) {
        this.id = id;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
