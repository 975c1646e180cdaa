/*
 * Combines the latest accelerometer and magnetometer readings into azimuth, pitch and roll in
 * degrees, and passes them to a single listener on each sensor event once both sensors have
 * reported. All state is static and shared. startListening first runs stopListening, then stores
 * the listener and registers one sensor listener for both sensors. stopListening unregisters it
 * and resets the readings and the side. A side callback fires only when the derived up edge
 * changes.
 */
package com.BradeNo.EyeHandbook.MtUtils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reads the device orientation from the accelerometer and magnetometer and tells one listener the
 * angles, and which edge of the device is up when that changes.
 */
public class MtOrientationManager {

	private static final int TOP = 1, BOTTOM = 2, LEFT = 3, RIGHT = 4;
	private static SensorManager sensorManager;
	private static MtOrientationListener listener;
	private static final float[] gravity = new float[3];
	private static final float[] geomagnetic = new float[3];
	private static boolean hasGravity, hasGeomagnetic;
	/**
	 * The last reported up edge, TOP to RIGHT. It is 0 after stopListening, so the first edge
	 * detected afterwards always fires a callback.
	 */
	private static int side;

	private static final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				System.arraycopy(event.values, 0, gravity, 0, 3);
				hasGravity = true;
			} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				System.arraycopy(event.values, 0, geomagnetic, 0, 3);
				hasGeomagnetic = true;
			}
			if (!hasGravity || !hasGeomagnetic || listener == null) return;
			float[] r = new float[9];
			// getRotationMatrix returns false when it can't build a matrix, for example in free
			// fall with gravity near zero, and the event is then dropped.
			if (!SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) return;
			float[] values = new float[3];
			SensorManager.getOrientation(r, values);
			float azimuth = (float) Math.toDegrees(values[0]);
			float pitch = (float) Math.toDegrees(values[1]);
			float roll = (float) Math.toDegrees(values[2]);
			listener.onOrientationChanged(azimuth, pitch, roll);

			int newSide = side;
			// Pitch between -45 and -135 reads as TOP and between 45 and 135 as BOTTOM; failing
			// both, roll above 45 is RIGHT and below -45 is LEFT. Example: pitch -60 with roll 70
			// gives TOP, because pitch is checked first. Pitch 10 with roll 20 matches none and
			// keeps the old side.
			if (pitch < -45 && pitch > -135) newSide = TOP;
			else if (pitch > 45 && pitch < 135) newSide = BOTTOM;
			else if (roll > 45) newSide = RIGHT;
			else if (roll < -45) newSide = LEFT;
			if (newSide != side) {
				side = newSide;
				switch (side) {
					case TOP: listener.onTopUp(); break;
					case BOTTOM: listener.onBottomUp(); break;
					case LEFT: listener.onLeftUp(); break;
					case RIGHT: listener.onRightUp(); break;
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public static void startListening(MtOrientationListener orientationListener, Context context) {
		// Clears any earlier registration and state first, so a restart begins with no stale
		// readings or side.
		stopListening();
		listener = orientationListener;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// With no sensor service nothing registers; the listener stays stored but is never called.
		if (sensorManager == null) return;
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		if (accelerometer != null) sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
		if (magnetometer != null) sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI);
	}

	public static void stopListening() {
		if (sensorManager != null) sensorManager.unregisterListener(sensorListener);
		sensorManager = null;
		listener = null;
		hasGravity = hasGeomagnetic = false;
		side = 0;
	}
}
