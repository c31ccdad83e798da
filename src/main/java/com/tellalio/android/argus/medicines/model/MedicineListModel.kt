/*
 * Jackson reads the server's medicine list into data, skipping any other keys of the response.
 */
package com.tellalio.android.argus.medicines.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The server's list of medicines. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MedicineListModel {
    @JsonProperty("data")
    var data: List<Medicine>? = null
}
