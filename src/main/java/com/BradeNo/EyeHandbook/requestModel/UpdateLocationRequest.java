/*
 * Sends the user's latitude and longitude as two doubles under the annotated keys.
 */
package com.BradeNo.EyeHandbook.requestModel;

import com.google.gson.annotations.SerializedName;

public class UpdateLocationRequest {
    /**
     * Primitive doubles default to 0.0, so an unset coordinate is still sent, as 0.0.
     */
    @SerializedName("as_UserLatitude")
    private double asUserLatitude;
    @SerializedName("as_UserLongitude")
    private double asUserLongitude;

    public double getAsUserLatitude() {
        return asUserLatitude;
    }

    public double getAsUserLongitude() {
        return asUserLongitude;
    }

    public void setAsUserLatitude(double asUserLatitude) {
        this.asUserLatitude = asUserLatitude;
    }

    public void setAsUserLongitude(double asUserLongitude) {
        this.asUserLongitude = asUserLongitude;
    }
}
