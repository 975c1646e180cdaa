/*
 * Empty abstract class with no members; it adds no state or behavior.
 */
package com.BradeNo.EyeHandbook.activity.KOL;

public abstract class KolBaseMarkerB {
}
