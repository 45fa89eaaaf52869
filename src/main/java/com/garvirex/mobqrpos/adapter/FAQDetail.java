/*
 * An expandable group whose title is the question and whose items are the FAQChild answers, passed
 * straight to the library base.
 */
package com.garvirex.mobqrpos.adapter;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class FAQDetail extends ExpandableGroup<FAQChild> {
    public FAQDetail(String title, List<FAQChild> items) {
        super(title, items);
    }
}
