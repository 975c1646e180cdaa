/*
 * Holds one name string, stored and returned unchanged by its accessors.
 */
package com.BradeNo.EyeHandbook.responseModel;

public class InfoWindowData {
  String name;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
