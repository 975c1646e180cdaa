/*
 * Covers the Tools menu and the camera magnifier. It checks that each menu entry starts its screen
 * and that the zoom and flash buttons change the `CameraView` settings. It also checks that a
 * captured bitmap is shown in a dialog and closed from it.
 */
package com.BradeNo.EyeHandbook.graders;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Tools.FluoresceinBlueActivity;
import com.BradeNo.EyeHandbook.activity.Tools.ToolsActivity;
import com.BradeNo.EyeHandbook.camera.CameraActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolsTest extends GradersTestBase {

    @Test
    public void toolsMenuOpensTheMagnifierAndTheFluoresceinLight() {
        ToolsActivity tools = start(ToolsActivity.class);
        assertEquals("Tools", title(tools));
        // `opened` checks only the recorded intent; neither screen is actually started here.
        tools.findViewById(R.id.llMangnifier).performClick();
        opened(tools, CameraActivity.class);
        tools.findViewById(R.id.llFluorescein).performClick();
        opened(tools, FluoresceinBlueActivity.class);
    }

    @Test
    public void magnifierZoomsTogglesTheTorchAndShowsACapture() {
        // Permissions are granted before the activity starts, so it can set up the camera without
        // asking. The media-read permissions cover the newer storage model.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        CameraActivity magnifier = start(CameraActivity.class);
        CameraView camera = magnifier.findViewById(R.id.camera);

        magnifier.findViewById(R.id.cameraZoomIn).performClick();
        // One zoom-in tap leaves the zoom at 0.15, within a 0.001 tolerance for float rounding.
        assertEquals(0.15f, camera.getZoom(), 0.001f);
        // The flash button toggles between torch and off on successive taps.
        magnifier.findViewById(R.id.cameraFlash).performClick();
        assertEquals(Flash.TORCH, camera.getFlash());
        magnifier.findViewById(R.id.cameraFlash).performClick();
        assertEquals(Flash.OFF, camera.getFlash());

        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Called directly with a made-up bitmap, so no camera capture is needed.
        magnifier.imageDisplay(photo);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // `assertSame` requires the dialog to show the same bitmap object it was given, not a
        // copy.
        assertSame(photo, ((android.graphics.drawable.BitmapDrawable) ((ImageView) shown.findViewById(R.id.imageView)).getDrawable()).getBitmap());
        shown.findViewById(R.id.imageClose).performClick();
        assertTrue(!shown.isShowing());
    }
}
