/*
 * Models a Vimeo video-creation response: a player embed URL and a nested upload object holding
 * the upload link. Both classes are Serializable.
 */
package com.BradeNo.EyeHandbook.requestModel;

import java.io.Serializable;

public class VimeoCreateVideoResponse implements Serializable {

    private String player_embed_url;
    private VimeoCreateUploadData upload;

    public String getPlayer_embed_url() {
        return player_embed_url;
    }

    public VimeoCreateUploadData getUpload() {
        return upload;
    }

    public void setPlayer_embed_url(String player_embed_url) {
        this.player_embed_url = player_embed_url;
    }

    public void setUpload(VimeoCreateUploadData upload) {
        this.upload = upload;
    }

    public static class VimeoCreateUploadData implements Serializable{
        private String upload_link;

        public String getUpload_link() {
            return upload_link;
        }

        public void setUpload_link(String upload_link) {
            this.upload_link = upload_link;
        }
    }
}
