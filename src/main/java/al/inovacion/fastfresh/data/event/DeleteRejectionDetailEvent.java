package al.inovacion.fastfresh.data.event;

/**
 * Carries both the rejection detail's id and its list position, neither of them validated.
 */
public class DeleteRejectionDetailEvent {
    private int id;
    private int position;

    public DeleteRejectionDetailEvent(int id, int position) {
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
