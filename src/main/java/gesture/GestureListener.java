package gesture;

/**
 * Receives the drags, flings and pinch scales that {@link TouchGestureDetector} recognises.
 */
public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
