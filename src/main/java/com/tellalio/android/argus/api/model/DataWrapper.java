/*
 * Wraps a list of FoodSearchData in one Serializable object that can be passed around as a single
 * value.
 */
package com.tellalio.android.argus.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//Helper object to back food results.
public class DataWrapper implements Serializable {

    /**
     * Starts empty, so a default-constructed wrapper returns an empty list, not null.
     */
    private List<FoodSearchData> list = new ArrayList<FoodSearchData>();

    public DataWrapper() {

    }

    public DataWrapper(List<FoodSearchData> list) {
        this.list = list;
    }

    public List<FoodSearchData> getList() {
        return list;
    }

    public void setList(List<FoodSearchData> list) {
        this.list = list;
    }
}
