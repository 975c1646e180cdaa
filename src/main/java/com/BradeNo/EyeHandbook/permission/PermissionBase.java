/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.BradeNo.EyeHandbook.permission;

public abstract class PermissionBase{
}
