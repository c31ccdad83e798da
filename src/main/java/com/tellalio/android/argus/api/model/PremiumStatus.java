package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 * The user's premium subscription as the server reports it: whether it is active, until when,
 * since when, and the purchased assets (products).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PremiumStatus {

    @JsonProperty("premium")
    private Boolean premium;
    private Date expirationDate;
    private Date joiningDate;
    private List<Asset> assets;

    public PremiumStatus() {
    }

    /** A status that is not premium, with the given dates. */
    public PremiumStatus(Date expirationDate, Date joiningDate) {
        this.expirationDate = expirationDate;
        this.joiningDate = joiningDate;
    }

    /** Whether the status is known and premium. */
    public static boolean isPremium(PremiumStatus status) {
        return status != null && status.isPremium();
    }

    /** Premium when the server says so and the subscription has not expired. */
    @JsonIgnore
    public boolean isPremium() {
        return Boolean.TRUE.equals(premium) && (expirationDate == null || expirationDate.after(new Date()));
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Date getJoiningDate() {
        return joiningDate;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    /** A purchased product. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Asset {
        private String productId;
        private Date expirationDate;

        public String getProductId() {
            return productId;
        }

        public Date getExpirationDate() {
            return expirationDate;
        }

        /** The expiration date in epoch milliseconds; 0 when there is none. */
        public long getEndDate() {
            return expirationDate == null ? 0 : expirationDate.getTime();
        }
    }
}
