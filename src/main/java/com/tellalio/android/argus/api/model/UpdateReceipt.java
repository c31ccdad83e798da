package com.tellalio.android.argus.api.model;

import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * A store purchase receipt to register with the server. {@link #toString()} is its JSON form, as
 * uploaded and as kept while the upload is pending.
 */
public class UpdateReceipt {

    private final long duration;
    private final String type;
    private final String productId;
    private final String receipt;

    /**
     * @param duration  subscription length in seconds
     * @param type      kind of receipt (the product family)
     * @param productId store product bought
     * @param receipt   the store's purchase data
     */
    public UpdateReceipt(long duration, String type, String productId, String receipt) {
        this.duration = duration;
        this.type = type;
        this.productId = productId;
        this.receipt = receipt;
    }

    public long getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getReceipt() {
        return receipt;
    }

    @Override
    public String toString() {
        try {
            return AbstractAPIRequest.getSharedObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Could not write receipt", e);
        }
    }
}
