/*
 * Turns touches on a view into moves and uniform scaling. ACTION_DOWN records the finger's raw
 * screen position and returns to drag mode. A second finger switches to pinch mode and records the
 * finger gap and the view's current X scale. ACTION_MOVE then either shifts the view by the raw
 * movement since the last event or scales it. The pinching flag carries over between events and is
 * cleared only by the next ACTION_DOWN.
 */
package collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two. After a pinch, dragging starts
 * again with the next touch.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startSpan, startScale;
    private boolean pinching;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                pinching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    // After one finger of a pinch lifts, single-pointer moves are skipped, because
                    // span reads pointers 0 and 1; the startSpan check avoids dividing by a zero
                    // gap.
                    if (event.getPointerCount() > 1 && startSpan > 0) {
                        // Scale is relative to the gap when the second finger landed: a gap going
                        // from 100 to 200 with start scale 1 gives 2.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    private static float span(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
