/*
 * Container for one response: user name, email and string totals, plus four typed lists. Each list
 * starts empty rather than null.
 */
package com.BradeNo.EyeHandbook.Entities;

import java.util.ArrayList;

public class CommonListItemInfo {
    public String Name, Email, TotalRecords, TotalPages, TotalAnswers;
    public ArrayList<PatientEducationListItem> PostsPatient = new ArrayList<>();
    public ArrayList<SectionedListItem> PostsCommon = new ArrayList<>();
    public ArrayList<AAOMediaListItem> PostAAO = new ArrayList<>();
    public ArrayList<EHBVideoItem> PostVideoCommon = new ArrayList<>();
}
