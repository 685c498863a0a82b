package al.inovacion.fastfresh.engine.circularprogressbutton;

/**
 * Called by CircularProgressButton once it has reached the done (100) or error (-1) state.
 */
public interface OnAnimationEndListener {

    void onAnimationEnd();
}
