/*
 * Stand-in for com.intrusoft.sectionedrecyclerview.Section (the library is not served by a
 * registry), written for this project from its callers: a header with its child rows.
 */
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
