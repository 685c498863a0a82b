/*
 * Carries three int selections, selectedUser, selectedClient and selectedClientOnline, in that
 * constructor order. All three share the int type, so a mixed-up order compiles without error and
 * callers must match the parameter order exactly.
 */
package al.inovacion.fastfresh.data.event;

public class SetLastActivitySelectedUserOrClientEvent {
    private int selectedUser;
    private int selectedClient;
    private int selectedClientOnline;

    public SetLastActivitySelectedUserOrClientEvent(int selectedUser, int selectedClient, int selectedClientOnline) {
        this.selectedUser = selectedUser;
        this.selectedClient = selectedClient;
        this.selectedClientOnline = selectedClientOnline;
    }

    public int getSelectedUser() {
        return selectedUser;
    }

    public int getSelectedClient() {
        return selectedClient;
    }

    public int getSelectedClientOnline() {
        return selectedClientOnline;
    }
}
