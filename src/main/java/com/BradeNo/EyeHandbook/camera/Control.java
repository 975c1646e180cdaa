package com.BradeNo.EyeHandbook.camera;

import android.view.ViewGroup;

import com.otaliastudios.cameraview.CameraView;

/**
 * Camera view settings a ControlView can change: the view's width and height in pixels (or
 * ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT).
 */
public enum Control {
    WIDTH,
    HEIGHT;

    /**
     * Sets this dimension of the camera's layout to value (an Integer) and lays it out again.
     */
    public void applyValue(CameraView camera, Object value) {
        ViewGroup.LayoutParams params = camera.getLayoutParams();
        if (this == WIDTH) {
            params.width = (int) value;
        } else {
            params.height = (int) value;
        }
        camera.setLayoutParams(params);
    }
}
