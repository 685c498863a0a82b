/*
 * Reports a result as a successfullyAdded flag plus a modelBroken string; both come from the
 * constructor and cannot be changed afterwards through this class.
 */
package al.inovacion.fastfresh.data.event;

public class DownloadDataFromServerOnResponseEvent {
    private boolean successfullyAdded;
    private String modelBroken;

    public DownloadDataFromServerOnResponseEvent(boolean successfullyAdded, String modelBroken) {
        this.successfullyAdded = successfullyAdded;
        this.modelBroken = modelBroken;
    }

    public boolean isSuccessfullyAdded() {
        return successfullyAdded;
    }

    public String getModelBroken() {
        return modelBroken;
    }
}
