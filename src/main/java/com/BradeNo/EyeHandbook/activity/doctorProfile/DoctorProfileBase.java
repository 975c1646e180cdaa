/*
 * An empty abstract base type with no fields or methods.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

public abstract class DoctorProfileBase {
}
