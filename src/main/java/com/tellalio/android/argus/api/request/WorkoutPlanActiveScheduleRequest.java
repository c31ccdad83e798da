/*
 * Loads the active workout schedule with a GET to programs/v1/schedules/active, a path outside the
 * v2 prefix. It binds the reply to WorkoutPlanActiveScheduleModel after the base class's error
 * check.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.WorkoutPlanActiveScheduleModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

public class WorkoutPlanActiveScheduleRequest extends AbstractAPIRequest<WorkoutPlanActiveScheduleModel> {

    public WorkoutPlanActiveScheduleRequest() {
        // The one-argument base constructor is used, so no session is given here.
        super("GET");
    }

    @Override
    public String getEncodedPath() {
        return "programs/v1/schedules/active";
    }

    @Override
    public WorkoutPlanActiveScheduleModel parseResponse(InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);
            // The whole reply object is bound, not a nested field.
            return objectMapper.treeToValue(resultObjectNode, WorkoutPlanActiveScheduleModel.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
