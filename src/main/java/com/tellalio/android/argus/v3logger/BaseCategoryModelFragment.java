package com.tellalio.android.argus.v3logger;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.v3logger.form.ModelChangedListener;

import java.io.File;
import java.util.List;

/**
 * A form of the logger that edits one entry. The entry comes in the arguments; the form keeps the
 * social data (time, note, tags, photo) in the fields below, and updateModel puts them into the
 * entry and reports it to the listener: saved when valid, invalid otherwise.
 */
public abstract class BaseCategoryModelFragment<T extends CategoryModel> extends DisposableFragment {

    private static final String MODEL_KEY = "MODEL_KEY";

    private T model;
    private ModelChangedListener modelListener;

    protected String notes;
    protected long timestamp;
    protected List<String> selectedTags;
    protected File imageFile;

    public static Bundle createStartingBundle(CategoryModel model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(MODEL_KEY, model);
        return bundle;
    }

    @NonNull
    public T getModel() {
        if (model == null) {
            model = requireArguments().getParcelable(MODEL_KEY);
            SocialModel social = model.getSocialModel();
            notes = social.getNotes();
            timestamp = social.getTimestamp();
            selectedTags = social.getTags();
            imageFile = social.getImageUrl() != null ? new File(social.getImageUrl()) : null;
        }
        return model;
    }

    @Nullable
    public ModelChangedListener getModelListener() {
        return modelListener;
    }

    public void setModelListener(@Nullable ModelChangedListener modelListener) {
        this.modelListener = modelListener;
    }

    /** Whether the entry holds enough to be saved. */
    public abstract boolean isModelValid();

    /** Whether some but not all required values are filled in. */
    public abstract boolean isModePartiallyFilled();

    /** Puts the social data into the entry. */
    protected void applySocialData(SocialModel socialModel) {
        getModel().setSocialModel(socialModel);
    }

    /** Takes the form's current state into the entry and reports it. */
    protected void updateModel() {
        T current = getModel();
        applySocialData(new SocialModel(timestamp, notes, selectedTags,
                imageFile != null ? imageFile.getAbsolutePath() : null));
        if (modelListener == null) {
            return;
        }
        modelListener.onModelChanged(current, isModePartiallyFilled());
        if (isModelValid()) {
            modelListener.onModelSaved(current);
        } else {
            modelListener.onModelInvalid(current);
        }
    }

    /** Saves the entry as it stands, when it is valid. */
    protected void onSave() {
        updateModel();
    }
}
