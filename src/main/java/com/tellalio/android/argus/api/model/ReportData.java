package com.tellalio.android.argus.api.model;

/**
 * A generated insights report and the link to share or open it.
 */
public class ReportData {

    private String id;
    private String shareLink;
    private Long from;
    private Long to;
    private Long created;

    public String getId() {
        return id;
    }

    public String getShareLink() {
        return shareLink;
    }

    public Long getFrom() {
        return from;
    }

    public Long getTo() {
        return to;
    }

    public Long getCreated() {
        return created;
    }
}
