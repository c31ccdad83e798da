/*
 * Collects the check-in builders behind a form that records several check-ins at once, and the
 * shared group id that ties them together. Ordinary check-ins are kept one per type. Medicine
 * check-ins are kept one per DoseOfMedicine, so one form can hold several doses. Loading an
 * existing medicine check-in switches on edit mode, and in edit mode removing a dose also sends a
 * deleted copy of that check-in through CheckinSyncServiceAPI. getBuilders merges both maps, and
 * isMultiCheckin and callers work from that merged view.
 */
package com.tellalio.android.argus.addmulticheckin.model;

import android.content.Context;

import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.MutableCheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.medicines.model.DoseOfMedicine;
import com.tellalio.android.argus.medicines.model.Medicine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiCheckinBuilder {


    /**
     * Holds one builder per non-medicine type; adding the same type again replaces the earlier
     * builder and any values set on it.
     */
    private final Map<String, CheckinBuilder> checkinBuilderByType = new HashMap<>();

    private final UserProfile profile;

    // this fields are used for a meds multiple editing
    private final Map<DoseOfMedicine, CheckinBuilder> medsCheckins = new HashMap<>();

    /**
     * Set once any medicine check-in is loaded through add(MutableCheckIn) and never cleared, so
     * every later removeMeds call writes a deletion.
     */
    private boolean editMeds;
    /**
     * Stays null until an existing check-in is loaded or getOrCreateAndSetGroupId runs.
     */
    private String groupId;

    public MultiCheckinBuilder(UserProfile profile) {
        this.profile = profile;
    }

    public void add(String type) {
        add(type, null);
    }

    /**
     * A null value is passed through as is, as the one-argument add does.
     */
    public void add(String type, String value) {
        checkinBuilderByType.put(type, new CheckinBuilder(type, profile, value));
    }

    /**
     * Each call overwrites groupId, so with several loaded check-ins the last one's group id wins;
     * the argument must also be a CheckIn or the casts below throw ClassCastException.
     */
    public void add(MutableCheckIn checkIn) {
        groupId = checkIn.getGroupRemoteId();

        if (checkIn.getType().equals("medicine")) {
            // we should read meds from the checkin
            editMeds = true;
            DoseOfMedicine doseOfMedicine = extractFromCheckin(checkIn);
            medsCheckins.put(doseOfMedicine, new CheckinBuilder((CheckIn) checkIn, profile));
        } else {
            checkinBuilderByType.put(checkIn.getType(), new CheckinBuilder((CheckIn) checkIn, profile));
        }
    }

    /**
     * The type must already be registered through add, because the map lookup is dereferenced
     * without a null check; the same holds for the set and remove methods below.
     */
    public Object getSpecificValueFromType(String type, String valueId) {
        return checkinBuilderByType.get(type).getValue(valueId);
    }

    public void setSpecificValueForType(String type, String valueId, Number value) {
        checkinBuilderByType.get(type).setValue(valueId, value);
    }

    public void removeSpecificValueForType(String type, String valueId) {
        checkinBuilderByType.get(type).removeValue(valueId);
    }

    public Collection<CheckinBuilder> getBuilders() {
        // Returns a new list, so callers may change it freely; type builders come first and meds
        // after, each group in HashMap iteration order rather than insertion order.
        Collection<CheckinBuilder> result = new ArrayList<>(checkinBuilderByType.values());
        result.addAll(medsCheckins.values());
        return result;
    }

    public List<DoseOfMedicine> getMeds() {
        return new ArrayList<>(medsCheckins.keySet());
    }

    /**
     * Counts completed builders across both maps; for example three builders with one completed
     * give 1, so the result is false, and a second completed one makes it true.
     */
    public boolean isMultiCheckin() {
        int completed = 0;
        for (CheckinBuilder checkinBuilder : getBuilders()) {
            completed += checkinBuilder.isCompleted() ? 1 : 0;
        }
        return completed > 1;
    }

    /**
     * Generates an id only when none exists and stores it, so repeated calls, and every builder
     * that asks, get the same group id.
     */
    public String getOrCreateAndSetGroupId() {
        String groupRemoteId = groupId;
        if (groupRemoteId == null) {
            groupRemoteId = APIObjectUtils.generateNewRemoteId();
        }

        groupId = groupRemoteId;
        return groupRemoteId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Reads back the same property keys that addMed writes; medicine.type gets the check-in's own
     * type, which here is always "medicine" because only that branch calls this.
     */
    private DoseOfMedicine extractFromCheckin(MutableCheckIn checkIn) {
        Medicine medicine = new Medicine();
        medicine.id = checkIn.getPropertyAsString("medicine_id");
        medicine.insulin_type = checkIn.getPropertyAsString("insulin_type");
        medicine.type = checkIn.getType();
        medicine.name = checkIn.getPropertyAsString("name");
        medicine.units = checkIn.getPropertyAsString("units");
        Double dose = checkIn.getPropertyAsDouble("value");
        return new DoseOfMedicine(medicine, dose);
    }

    /**
     * Creates a new, unsaved medicine check-in whose properties mirror the dose, so
     * extractFromCheckin could rebuild an equal Medicine from it.
     */
    public void addMed(DoseOfMedicine doseOfMedicine) {
        CheckIn checkIn = new CheckIn("medicine");
        CheckinBuilder result = new CheckinBuilder(checkIn, profile);
        result.setValue("medicine_id",
                doseOfMedicine.getMedicine().id);
        result.setValue("insulin_type",
                doseOfMedicine.getMedicine().insulin_type);
        result.setValue("name", doseOfMedicine.getMedicine().name);
        result.setValue("units",
                doseOfMedicine.getMedicine().units);
        result.setValue("value", doseOfMedicine.getDose());
        medsCheckins.put(doseOfMedicine, result);
    }

    public void removeMeds(Context context, DoseOfMedicine doseOfMedicine) {
        // In edit mode the dose must be in the map, since get() is dereferenced; the built
        // check-in is copied into a new CheckIn marked deleted and sent to the sync service before
        // the local entry is dropped.
        if (editMeds) {
            ICheckIn checkIn = medsCheckins.get(doseOfMedicine).build();
            CheckIn mutableCheckIn = new CheckIn(checkIn.getPrimaryValues(), checkIn.getSecondaryValues());
            mutableCheckIn.setDeleted(true);
            CheckinSyncServiceAPI.createOrUpdateCheckin(context, mutableCheckIn);
        }

        // Runs whether or not a deletion was sent, so the dose also disappears from getBuilders
        // and getMeds.
        medsCheckins.remove(doseOfMedicine);
    }

    public void updateMedCheckin(DoseOfMedicine medicine) {
        // Unknown doses are ignored; only the "value" property changes, not the medicine fields.
        if (medsCheckins.containsKey(medicine)) {
            medsCheckins.get(medicine).setValue("value", medicine.getDose());
        }
    }
}
