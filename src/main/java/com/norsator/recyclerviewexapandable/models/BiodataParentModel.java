package com.norsator.recyclerviewexapandable.models;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.Model.ParentListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One past ticket as a parent row: its title (name), created-on date (age) and case status, with
 * the case details as child rows. Starts collapsed.
 */
public class BiodataParentModel implements ParentListItem {

    private String name;
    private String age;
    private String caseStatus;
    /**
     * Starts as an empty list so getChildItemList is not null unless setmListChild is given null.
     */
    private List<BiodataChildModel> mListChild = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    /**
     * Keeps the given list itself, so later changes to it change the child rows.
     */
    public void setmListChild(List<BiodataChildModel> mListChild) {
        this.mListChild = mListChild;
    }

    @Override
    public List<BiodataChildModel> getChildItemList() {
        return mListChild;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Always false, so every ticket starts collapsed.
        return false;
    }
}
