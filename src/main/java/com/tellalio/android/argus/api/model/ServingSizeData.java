/*
 * Holds a food serving's unit and weight, both as text. It ignores unknown JSON keys and leaves
 * null fields out of the JSON it writes.
 */
package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * A serving size of a food: its unit (e.g. "1 cup") and weight.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ServingSizeData implements Serializable {

    private String unit;
    /**
     * A string, not a number, so no unit conversion or parsing happens here.
     */
    private String servingWeight;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getServingWeight() {
        return servingWeight;
    }

    public void setServingWeight(String servingWeight) {
        this.servingWeight = servingWeight;
    }
}
