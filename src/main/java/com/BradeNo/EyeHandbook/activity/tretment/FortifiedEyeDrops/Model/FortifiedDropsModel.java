/*
 * Holds a category label with its list of items, where each item pairs a display name with a file
 * name. Both classes implement Serializable, but serialization only succeeds if the concrete List
 * passed in is itself serializable.
 */
package com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.Model;

import java.io.Serializable;
import java.util.List;

public class FortifiedDropsModel implements Serializable {
    private String category;
    /**
     * Stored as given, without a copy, so later changes the caller makes to the list show up here;
     * null is accepted.
     */
    private List<FortifiedDropsItemModel> itemList;

    public FortifiedDropsModel(String category, List<FortifiedDropsItemModel> itemList) {
        this.category = category;
        this.itemList = itemList;
    }

    public String getCategory() {
        return category;
    }

    public List<FortifiedDropsItemModel> getItemList() {
        return itemList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItemList(List<FortifiedDropsItemModel> itemList) {
        this.itemList = itemList;
    }

    /**
     * Static, so an item can be created without an enclosing FortifiedDropsModel instance.
     */
    public static class FortifiedDropsItemModel implements Serializable {
        private String itemName;
        private String fileName;

        public FortifiedDropsItemModel(String itemName, String fileName) {
            this.itemName = itemName;
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public String getItemName() {
            return itemName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
