/*
 * A Serializable request body whose nesting matches the call: an upload object holds approach and
 * size, next to name and description. The constructor builds the nested VimeoUpload from its first
 * two arguments. There are no setters, so the values are fixed once built.
 */
package com.BradeNo.EyeHandbook.requestModel;

import java.io.Serializable;

/** Body of the Vimeo "create video" call: the upload approach and size, and the video's name. */
public class VimeoCreateVideoRequest implements Serializable {

    private VimeoUpload upload;
    private String name;
    private String description;

    /**
     * approach and size go into the nested upload object; name and description stay on the outer
     * object.
     */
    public VimeoCreateVideoRequest(String approach, long size, String name, String description) {
        this.upload = new VimeoUpload(approach, size);
        this.name = name;
        this.description = description;
    }

    public VimeoUpload getUpload() {
        return upload;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Sent under the outer field name upload, carrying only approach and size.
     */
    public static class VimeoUpload implements Serializable {
        private String approach;
        private long size;

        public VimeoUpload(String approach, long size) {
            this.approach = approach;
            this.size = size;
        }

        public String getApproach() {
            return approach;
        }

        public long getSize() {
            return size;
        }
    }
}
