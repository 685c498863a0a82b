package al.inovacion.fastfresh.data.event;

/**
 * Asks the host to show a snackbar with the message; isIndefinite asks for one that stays until
 * dismissed. Every poster in the app passes false.
 */
public class ShowSnackBarMessageEvent {
    private String message;
    private boolean isIndefinite;

    public ShowSnackBarMessageEvent(String message, boolean isIndefinite) {
        this.message = message;
        this.isIndefinite = isIndefinite;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIndefinite() {
        return isIndefinite;
    }
}
