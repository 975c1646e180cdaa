/*
 * A read-only row with an id, a title and an image URL. It has no setters or constructor, so a
 * deserializer writes its fields directly, and GalleryID has no getter.
 */
package com.BradeNo.EyeHandbook.responseModel;

/**
 * One picture of Account/getDoctorGalleryList (a top-level array).
 */
public class DoctorGalleryListResponse {
    private int GalleryID;
    private String GalleryTitle;
    private String GalleryImageURL;

    public String getGalleryTitle() {
        return GalleryTitle;
    }

    public String getGalleryImageURL() {
        return GalleryImageURL;
    }
}
