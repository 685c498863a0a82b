package al.inovacion.fastfresh.data.event;

/**
 * Carries both the production detail's id and its list position, neither of them validated.
 */
public class DeleteProductionDetailEvent {
    private int id;
    private int position;

    public DeleteProductionDetailEvent(int id, int position) {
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
