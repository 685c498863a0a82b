package al.inovacion.fastfresh.data.event;

import android.support.v4.app.Fragment;

/**
 * Holds the fragment instance to show; some posters send it from a background thread.
 */
public class OpenNewFragmentEvent {
    private Fragment fragment;

    public OpenNewFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
