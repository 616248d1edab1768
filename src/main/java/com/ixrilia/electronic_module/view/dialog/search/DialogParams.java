/*
 * Holds the inputs for building a search dialog: title, optional start and end dates, a
 * search-button callback, and index-aligned lists of option lists with their labels, carried
 * inside a Bundle.
 */
package com.ixrilia.electronic_module.view.dialog.search;

import com.ixrilia.base_lib.entity.MultiSelectBean;
import com.ixrilia.electronic_module.view.dialog.SearchBtnOnClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DialogParams implements Serializable {
    public String title;
    public String startDate;
    public String endDate;
    public SearchBtnOnClickListener listener;
    public List<List<? extends MultiSelectBean>> conditionList = new ArrayList<List<? extends MultiSelectBean>>();
    public List<String> conditionNames = new ArrayList<>();
}
