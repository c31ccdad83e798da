package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * What a food photo was recognized as: groups (e.g. "salad") with the foods that match each.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FoodRecognitionResult {

    private List<RecognitionResultGroup> results = new ArrayList<>();

    public List<RecognitionResultGroup> getResults() {
        return results;
    }

    /** A recognized group and its matching foods; equal when name and foods are. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RecognitionResultGroup {
        private String group;
        private List<FoodSearchData> foods = new ArrayList<>();

        public String getGroup() {
            return group;
        }

        public List<FoodSearchData> getFoods() {
            return foods;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RecognitionResultGroup)) return false;
            RecognitionResultGroup other = (RecognitionResultGroup) o;
            return Objects.equals(group, other.group) && Objects.equals(foods, other.foods);
        }

        @Override
        public int hashCode() {
            return Objects.hash(group, foods);
        }
    }
}
