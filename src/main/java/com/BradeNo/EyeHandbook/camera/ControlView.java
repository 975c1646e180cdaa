package com.BradeNo.EyeHandbook.camera;

/**
 * Holder of the callback through which a control reports a new value for the camera.
 */
public final class ControlView {

    private ControlView() {
    }

    public interface Callback {
        /**
         * Returns false when the value was refused and left unapplied.
         */
        boolean onValueChanged(Control control, Object value, String name);
    }
}
