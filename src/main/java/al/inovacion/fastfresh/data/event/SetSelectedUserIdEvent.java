/*
 * Wraps one int selectedUserId, assigned in the constructor and exposed read-only.
 */
package al.inovacion.fastfresh.data.event;

public class SetSelectedUserIdEvent {
    private int selectedUserId;

    public SetSelectedUserIdEvent(int selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public int getSelectedUserId() {
        return selectedUserId;
    }
}
