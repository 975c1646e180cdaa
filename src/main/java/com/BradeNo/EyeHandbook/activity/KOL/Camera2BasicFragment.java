/*
 * Shows a live preview from one camera device through the Camera2 API on the fragment's texture
 * view. onResume starts a background handler thread and then opens the camera, either at once if
 * the texture is ready or later from onSurfaceTextureAvailable. openCamera picks the camera and
 * the preview size, and the state callback then builds a repeating preview request on a capture
 * session. The camera callbacks run on that background handler. onPause closes the session and the
 * device before stopping the thread, and the fields are nulled so the next onResume starts over.
 */
package com.BradeNo.EyeHandbook.activity.KOL;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.BradeNo.EyeHandbook.R;

import java.util.Collections;

/**
 * EHB indirect camera: a live preview of the back camera (Camera2) on an AutoFitTextureView sized
 * to the preview's aspect ratio. CameraIndirectActivity adds it once the camera permission is held.
 */
public class Camera2BasicFragment extends Fragment implements TextureView.SurfaceTextureListener {

    /** Preview sizes larger than this are not chosen. */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    /**
     * A size qualifies only when both its width and its height are within these limits.
     */
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private AutoFitTextureView mTextureView;
    /**
     * Set in onOpened and nulled on disconnect, error or close; createCameraPreviewSession and
     * onConfigured check it so they skip work for a camera that is already gone.
     */
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    /**
     * Chosen in openCamera and read later by createCameraPreviewSession for the texture's buffer
     * size.
     */
    private Size mPreviewSize;
    private HandlerThread mBackgroundThread;
    /**
     * Handler on mBackgroundThread, passed to openCamera, createCaptureSession and
     * setRepeatingRequest so their callbacks run off the main thread.
     */
    private Handler mBackgroundHandler;

    public static Camera2BasicFragment newInstance() {
        return new Camera2BasicFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera2_basic, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        mTextureView = view.findViewById(R.id.texture);
    }

    @Override
    public void onResume() {
        super.onResume();
        startBackgroundThread();
        // A texture that is already available will not fire onSurfaceTextureAvailable, so the
        // camera is opened directly.
        if (mTextureView.isAvailable()) {
            openCamera(mTextureView.getWidth(), mTextureView.getHeight());
        } else {
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public void onPause() {
        // The camera is closed while the background thread still runs; after that the thread is
        // drained and stopped.
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        openCamera(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /** The first back-facing camera's id, or the first camera's when none faces back; null when there is none. */
    private String chooseCamera(CameraManager manager) throws CameraAccessException {
        String chosen = null;
        // Example: ids "0" facing front and "1" facing back give "1"; a device with only front
        // cameras gets its first listed id.
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                return id;
            }
            if (chosen == null) {
                chosen = id;
            }
        }
        return chosen;
    }

    /** The largest output size for a SurfaceTexture that fits within the preview limit. */
    private static Size choosePreviewSize(Size[] choices) {
        Size best = null;
        for (Size option : choices) {
            if (option.getWidth() <= MAX_PREVIEW_WIDTH && option.getHeight() <= MAX_PREVIEW_HEIGHT
                    && (best == null || (long) option.getWidth() * option.getHeight() > (long) best.getWidth() * best.getHeight())) {
                best = option;
            }
        }
        // When no size fits the limit, the first listed size is used as it is.
        return best != null ? best : choices[0];
    }

    private void openCamera(int width, int height) {
        Context context = getActivity();
        // Without a host activity or the camera permission the method returns quietly, and no
        // camera is opened.
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = chooseCamera(manager);
            if (cameraId == null) {
                Toast.makeText(context, "No camera found on this device", Toast.LENGTH_SHORT).show();
                return;
            }
            StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map != null ? map.getOutputSizes(SurfaceTexture.class) : null;
            // The view's width and height are used only as a fallback, when the camera reports no
            // output sizes for a SurfaceTexture.
            mPreviewSize = sizes != null && sizes.length > 0 ? choosePreviewSize(sizes) : new Size(width, height);
            // Sensor sizes are landscape; in portrait the view's ratio is the inverse.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mTextureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            } else {
                // A 1920x1080 preview sets a 1080:1920 ratio here.
                mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
            }
            // The result arrives in mStateCallback on the background handler; SecurityException is
            // caught too because openCamera throws it when the permission is missing.
            manager.openCamera(cameraId, mStateCallback, mBackgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // The device is kept so closeCamera can release it, and the preview session is built
            // at once.
            mCameraDevice = cameraDevice;
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Closing here releases the device; the null then makes a pending onConfigured return
            // early.
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    private void createCameraPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            if (texture == null || mCameraDevice == null) {
                return;
            }
            // The buffer is sized to the chosen preview size and not to the view's pixel size, so
            // the frames match the aspect ratio set on the view.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            final Surface surface = new Surface(texture);
            // A preview-template request whose only target is the texture's surface, the same
            // single surface the session is created with.
            final CaptureRequest.Builder builder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            mCameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The camera may have been closed or disconnected while the session was being
                    // configured.
                    if (mCameraDevice == null) {
                        return;
                    }
                    mCaptureSession = session;
                    try {
                        // Continuous autofocus is set before the request is built; the request
                        // then repeats until the session is closed.
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        session.setRepeatingRequest(builder.build(), null, mBackgroundHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Camera preview failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        // The session is closed before the device, and both fields are nulled so a second call
        // does nothing.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
    }

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        // Stopping when no thread is running does nothing.
        if (mBackgroundThread == null) {
            return;
        }
        // quitSafely lets messages already queued run, and join waits for the thread to end before
        // the fields are cleared.
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mBackgroundThread = null;
        mBackgroundHandler = null;
    }
}
