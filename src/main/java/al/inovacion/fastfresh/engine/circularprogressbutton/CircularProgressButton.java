package al.inovacion.fastfresh.engine.circularprogressbutton;

import al.inovacion.fastfresh.R;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button that shows the state of a save through its progress: 0 idle, 1 to 99 working, 100
 * done, -1 error. Each state has its own text and colour. The idle text is the one from the
 * layout or the last setText. States change at once, without a morph.
 */
public class CircularProgressButton extends AppCompatButton {

    private static final int IDLE_STATE_PROGRESS = 0;
    private static final int ERROR_STATE_PROGRESS = -1;
    private static final int SUCCESS_STATE_PROGRESS = 100;

    private StateManager mStateManager;
    private OnAnimationEndListener mAnimationListener;
    private CharSequence mIdleText;
    private boolean mIndeterminateProgressMode;
    private boolean mApplyingState;
    private int mProgress;

    public CircularProgressButton(Context context) {
        super(context);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mIdleText = getText();
        mStateManager = new StateManager(this);
        applyState();
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.mIndeterminateProgressMode = indeterminateProgressMode;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Shows the state at once. The listener is told afterwards, through the view's queue, when
     * the button has reached done or error.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        mStateManager.saveProgress(this);
        applyState();
        post(new Runnable() {
            @Override
            public void run() {
                mStateManager.checkState(CircularProgressButton.this);
                if ((mProgress >= SUCCESS_STATE_PROGRESS || mProgress == ERROR_STATE_PROGRESS) && mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }
        });
    }

    public void setAnimationListener(OnAnimationEndListener listener) {
        this.mAnimationListener = listener;
    }

    /**
     * Text set from outside is the idle text. It shows at once only while the button is idle.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mApplyingState) {
            super.setText(text, type);
            return;
        }
        mIdleText = text;
        if (mProgress == IDLE_STATE_PROGRESS) {
            super.setText(text, type);
        }
    }

    private void applyState() {
        CharSequence text;
        int color;
        if (mProgress == IDLE_STATE_PROGRESS) {
            text = mIdleText;
            color = R.color.cpb_idle;
        } else if (mProgress >= SUCCESS_STATE_PROGRESS) {
            text = getContext().getString(R.string.cpb_complete_text);
            color = R.color.cpb_complete;
        } else if (mProgress == ERROR_STATE_PROGRESS) {
            text = getContext().getString(R.string.cpb_error_text);
            color = R.color.cpb_error;
        } else {
            text = mIndeterminateProgressMode ? getContext().getString(R.string.cpb_working_text) : mProgress + "%";
            color = R.color.cpb_working;
        }
        mApplyingState = true;
        setText(text);
        mApplyingState = false;
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
        setTextColor(ContextCompat.getColor(getContext(), R.color.cpb_text));
    }
}
