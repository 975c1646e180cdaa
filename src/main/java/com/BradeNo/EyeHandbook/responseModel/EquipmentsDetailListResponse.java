/*
 * Wraps one detail record found under the "EquipmentDetailData" key. The nested class maps each
 * JSON key to a field through @SerializedName, mostly lowercase or snake_case keys such as
 * "manufacturer_name". Accessors only store and return values, and no field gets a default, so the
 * wrapper's getter returns null when the key is missing.
 */
package com.BradeNo.EyeHandbook.responseModel;

import com.google.gson.annotations.SerializedName;

public class EquipmentsDetailListResponse {

    @SerializedName("EquipmentDetailData")
    private EquipmentsDetailResponse equipmentsDetailResponse;

    public EquipmentsDetailResponse getEquipmentsDetailResponse() {
        return equipmentsDetailResponse;
    }

    public void setEquipmentsDetailResponse(EquipmentsDetailResponse equipmentsDetailResponse) {
        this.equipmentsDetailResponse = equipmentsDetailResponse;
    }

    public static class EquipmentsDetailResponse {

        /**
         * id is a boxed Integer, so an absent id stays null rather than 0, and unboxing it into an
         * int without a check throws NullPointerException.
         */
        @SerializedName("id")
        private Integer id;

        /**
         * The field and the key are both literally CDATA, and this class neither parses nor strips
         * its content.
         */
        @SerializedName("CDATA")
        private String CDATA;

        /**
         * Snake_case keys map to camelCase fields. Renaming these fields does not change which
         * keys are read, but editing the annotation strings does.
         */
        @SerializedName("manufacturer_name")
        private String manufacturerName;

        @SerializedName("manufacturer_email")
        private String manufacturerEmail;

        @SerializedName("manufacturer_phone")
        private String manufacturerPhone;

        @SerializedName("type")
        private String type;

        @SerializedName("category")
        private String category;

        @SerializedName("name")
        private String name;

        /**
         * price is kept as a String exactly as received, so any numeric use requires the caller to
         * parse it.
         */
        @SerializedName("price")
        private String price;

        @SerializedName("url")
        private String url;

        @SerializedName("imageurl")
        private String imageurl;

        @SerializedName("partcode")
        private String partcode;

        /**
         * The accessors below come in alphabetical order rather than declaration order, and none
         * of them converts a value.
         */
        public String getCDATA() {
            return CDATA;
        }

        public String getCategory() {
            return category;
        }

        public Integer getId() {
            return id;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getManufacturerEmail() {
            return manufacturerEmail;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getManufacturerPhone() {
            return manufacturerPhone;
        }

        public String getName() {
            return name;
        }

        public String getPartcode() {
            return partcode;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setCDATA(String CDATA) {
            this.CDATA = CDATA;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setManufacturerEmail(String manufacturerEmail) {
            this.manufacturerEmail = manufacturerEmail;
        }

        public void setManufacturerName(String manufacturerName) {
            this.manufacturerName = manufacturerName;
        }

        public void setManufacturerPhone(String manufacturerPhone) {
            this.manufacturerPhone = manufacturerPhone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPartcode(String partcode) {
            this.partcode = partcode;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
