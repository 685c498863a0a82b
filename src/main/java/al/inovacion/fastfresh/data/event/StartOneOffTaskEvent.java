package al.inovacion.fastfresh.data.event;

/**
 * The task number is posted as is: 3 after a local invoice save, 4 after a local purchase save.
 */
public class StartOneOffTaskEvent {
    private int task;

    public StartOneOffTaskEvent(int task) {
        this.task = task;
    }

    public int getTask() {
        return task;
    }
}
