/*
 * Builds an object that holds typed references to seventeen EditText views found under a
 * RelativeLayout root. Callers use its public fields instead of repeated id lookups. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order. It either passes every
 * reference to the private constructor or throws, naming the first id it could not find. Nothing
 * is reassigned after construction, so every reference stays tied to the single view tree that
 * bind received.
 */
package com.tellalio.android.argus.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentEditNutritionBinding implements ViewBinding {

    /**
     * Holds the exact view that bind received, cast to RelativeLayout. getRoot hands back this
     * same object.
     */
    private final android.widget.RelativeLayout rootView;

    /**
     * Each cell field refers to the descendant that bind found under its matching R.id entry. None
     * can be null, because bind throws before construction when any lookup fails.
     */
    public final android.widget.EditText cellCalcium;
    public final android.widget.EditText cellCalories;
    public final android.widget.EditText cellCholesterol;
    public final android.widget.EditText cellFiber;
    public final android.widget.EditText cellIron;
    public final android.widget.EditText cellMonounsaturatedFat;
    public final android.widget.EditText cellPolyunsaturatedFat;
    public final android.widget.EditText cellPotassium;
    public final android.widget.EditText cellProtein;
    public final android.widget.EditText cellSaturatedFat;
    public final android.widget.EditText cellSodium;
    public final android.widget.EditText cellSugars;
    public final android.widget.EditText cellTotalcarbs;
    public final android.widget.EditText cellTotalfat;
    public final android.widget.EditText cellTransfat;
    public final android.widget.EditText cellVitaminA;
    public final android.widget.EditText cellVitaminC;

    /**
     * Only bind calls this, and only after all seventeen lookups succeeded, so every argument is
     * non-null.
     */
    private FragmentEditNutritionBinding(
            android.widget.RelativeLayout rootView,
            android.widget.EditText cellCalcium,
            android.widget.EditText cellCalories,
            android.widget.EditText cellCholesterol,
            android.widget.EditText cellFiber,
            android.widget.EditText cellIron,
            android.widget.EditText cellMonounsaturatedFat,
            android.widget.EditText cellPolyunsaturatedFat,
            android.widget.EditText cellPotassium,
            android.widget.EditText cellProtein,
            android.widget.EditText cellSaturatedFat,
            android.widget.EditText cellSodium,
            android.widget.EditText cellSugars,
            android.widget.EditText cellTotalcarbs,
            android.widget.EditText cellTotalfat,
            android.widget.EditText cellTransfat,
            android.widget.EditText cellVitaminA,
            android.widget.EditText cellVitaminC
    ) {
        this.rootView = rootView;
        this.cellCalcium = cellCalcium;
        this.cellCalories = cellCalories;
        this.cellCholesterol = cellCholesterol;
        this.cellFiber = cellFiber;
        this.cellIron = cellIron;
        this.cellMonounsaturatedFat = cellMonounsaturatedFat;
        this.cellPolyunsaturatedFat = cellPolyunsaturatedFat;
        this.cellPotassium = cellPotassium;
        this.cellProtein = cellProtein;
        this.cellSaturatedFat = cellSaturatedFat;
        this.cellSodium = cellSodium;
        this.cellSugars = cellSugars;
        this.cellTotalcarbs = cellTotalcarbs;
        this.cellTotalfat = cellTotalfat;
        this.cellTransfat = cellTransfat;
        this.cellVitaminA = cellVitaminA;
        this.cellVitaminC = cellVitaminC;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater applies
     * none of the root element's layout attributes, and the caller must add the returned root to a
     * container itself.
     */
    public static FragmentEditNutritionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to LayoutInflater.inflate lets parent supply layout parameters while the add
     * is deferred. The add then happens here only when attachToParent is true. That case needs a
     * non-null parent, since parent.addView is called directly.
     */
    public static FragmentEditNutritionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_edit_nutrition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a lookup failure throws while the root is already
        // attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry all seventeen ids. The view itself must also be a
     * RelativeLayout, or the cast in the constructor call throws ClassCastException after all
     * lookups have passed.
     */
    public static FragmentEditNutritionBinding bind(android.view.View view) {
        // Leaves the block with the id of the first missing child view
        int id;
        // Because id is assigned just before each lookup, the order of the checks decides which id
        // is reported when several are absent. Example: with cell_calcium present but both
        // cell_calories and cell_fiber missing, the break fires at cell_calories and only that id
        // is named.
        missingId: {
            id = R.id.cell_calcium;
            // findChildViewById searches below view for the id and returns null when nothing
            // matches. That null is the only condition this method checks.
            android.widget.EditText cellCalcium = ViewBindings.findChildViewById(view, id);
            if (cellCalcium == null) {
                break missingId;
            }

            id = R.id.cell_calories;
            android.widget.EditText cellCalories = ViewBindings.findChildViewById(view, id);
            if (cellCalories == null) {
                break missingId;
            }

            id = R.id.cell_cholesterol;
            android.widget.EditText cellCholesterol = ViewBindings.findChildViewById(view, id);
            if (cellCholesterol == null) {
                break missingId;
            }

            id = R.id.cell_fiber;
            android.widget.EditText cellFiber = ViewBindings.findChildViewById(view, id);
            if (cellFiber == null) {
                break missingId;
            }

            id = R.id.cell_iron;
            android.widget.EditText cellIron = ViewBindings.findChildViewById(view, id);
            if (cellIron == null) {
                break missingId;
            }

            id = R.id.cell_monounsaturatedFat;
            android.widget.EditText cellMonounsaturatedFat = ViewBindings.findChildViewById(view, id);
            if (cellMonounsaturatedFat == null) {
                break missingId;
            }

            id = R.id.cell_polyunsaturatedFat;
            android.widget.EditText cellPolyunsaturatedFat = ViewBindings.findChildViewById(view, id);
            if (cellPolyunsaturatedFat == null) {
                break missingId;
            }

            id = R.id.cell_potassium;
            android.widget.EditText cellPotassium = ViewBindings.findChildViewById(view, id);
            if (cellPotassium == null) {
                break missingId;
            }

            id = R.id.cell_protein;
            android.widget.EditText cellProtein = ViewBindings.findChildViewById(view, id);
            if (cellProtein == null) {
                break missingId;
            }

            id = R.id.cell_saturatedFat;
            android.widget.EditText cellSaturatedFat = ViewBindings.findChildViewById(view, id);
            if (cellSaturatedFat == null) {
                break missingId;
            }

            id = R.id.cell_sodium;
            android.widget.EditText cellSodium = ViewBindings.findChildViewById(view, id);
            if (cellSodium == null) {
                break missingId;
            }

            id = R.id.cell_sugars;
            android.widget.EditText cellSugars = ViewBindings.findChildViewById(view, id);
            if (cellSugars == null) {
                break missingId;
            }

            id = R.id.cell_totalcarbs;
            android.widget.EditText cellTotalcarbs = ViewBindings.findChildViewById(view, id);
            if (cellTotalcarbs == null) {
                break missingId;
            }

            id = R.id.cell_totalfat;
            android.widget.EditText cellTotalfat = ViewBindings.findChildViewById(view, id);
            if (cellTotalfat == null) {
                break missingId;
            }

            id = R.id.cell_transfat;
            android.widget.EditText cellTransfat = ViewBindings.findChildViewById(view, id);
            if (cellTransfat == null) {
                break missingId;
            }

            id = R.id.cell_vitaminA;
            android.widget.EditText cellVitaminA = ViewBindings.findChildViewById(view, id);
            if (cellVitaminA == null) {
                break missingId;
            }

            id = R.id.cell_vitaminC;
            android.widget.EditText cellVitaminC = ViewBindings.findChildViewById(view, id);
            if (cellVitaminC == null) {
                break missingId;
            }
            // Reached only when every lookup returned non-null. The arguments must follow the
            // constructor's parameter order: all of them share the EditText type, so a swapped
            // pair would still compile and silently bind the wrong cell.
            return new FragmentEditNutritionBinding(
                    (android.widget.RelativeLayout) view,
                    cellCalcium,
                    cellCalories,
                    cellCholesterol,
                    cellFiber,
                    cellIron,
                    cellMonounsaturatedFat,
                    cellPolyunsaturatedFat,
                    cellPotassium,
                    cellProtein,
                    cellSaturatedFat,
                    cellSodium,
                    cellSugars,
                    cellTotalcarbs,
                    cellTotalfat,
                    cellTransfat,
                    cellVitaminA,
                    cellVitaminC
            );
        }
        // Runs only after a break. getResourceName turns the integer id into its full resource
        // name, for example one ending in id/cell_calories, so the message shows a readable name
        // rather than a number.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that catch a different
        // exception type will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
