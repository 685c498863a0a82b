/*
 * Snapshots a CircularProgressButton's enabled flag and progress at construction; saveProgress
 * refreshes only the progress, and checkState compares the live button against that snapshot and
 * re-applies whichever value differs.
 */
package al.inovacion.fastfresh.engine.circularprogressbutton;

class StateManager {

    private boolean mIsEnabled;
    private int mProgress;

    public StateManager(CircularProgressButton button) {
        this.mIsEnabled = button.isEnabled();
        this.mProgress = button.getProgress();
    }

    public void saveProgress(CircularProgressButton button) {
        this.mProgress = button.getProgress();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Only one value is re-applied per call: a changed progress goes through setProgress first,
     * and then a changed enabled flag is not passed to setEnabled in that call.
     */
    public void checkState(CircularProgressButton button) {
        if (button.getProgress() != this.getProgress()) {
            button.setProgress(button.getProgress());
        } else if (button.isEnabled() != this.isEnabled()) {
            button.setEnabled(button.isEnabled());
        }
    }
}
