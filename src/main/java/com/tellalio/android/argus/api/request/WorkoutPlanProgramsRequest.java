/*
 * Lists workout programs with a GET to programs/v1/programs. After the error check, it binds only
 * the reply's "data" field as an array of DataProgram and returns it as a list.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class WorkoutPlanProgramsRequest extends AbstractAPIRequest<List<DataProgram>> {

    public WorkoutPlanProgramsRequest() {
        super("GET");
    }

    @Override
    public String getEncodedPath() {
        return "programs/v1/programs";
    }

    @Override
    public List<DataProgram> parseResponse(final InputStream inputStream) throws APIException {
        final ObjectMapper objectMapper = getSharedObjectMapper();
        try {
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);

            // There are three outcomes: with no "data" field the result is null; a JSON null in
            // "data" binds to null and gives an empty list; otherwise the result is a fixed-size
            // list backed by the array, so add and remove throw.
            List<DataProgram> programsList = null;
            final JsonNode data = resultObjectNode.get("data");
            if (data != null) {
                final DataProgram[] programs = objectMapper.treeToValue(data, DataProgram[].class);
                programsList = programs != null ? Arrays.asList(programs) : Collections.<DataProgram>emptyList();
            }
            return programsList;
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
