/*
 * Gson-mapped record of one token, covering its series, name, timing, status and contact details.
 * The fragments filter on getSeries, send getName when moving a token, and hand whole instances to
 * TokenDetailsDialog. Serializable lets an instance travel as a serialized object.
 */
package quarivex.token.calling.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenDetail implements Serializable {
    /**
     * Most String fields start as "". Gson builds the object through the implicit no-argument
     * constructor, which runs these initializers, so a key missing from the JSON reads as ""
     * rather than null. An explicit JSON null still stores null.
     */
    @SerializedName("series")
    @Expose
    private String series="";
    /**
     * The original series is kept apart from series, so the two can differ.
     */
    @SerializedName("origseries")
    @Expose
    private String originalSeries="";
    @SerializedName("name")
    @Expose
    private String name="";
    /**
     * Times are plain strings, never parsed here, so their format is whatever the JSON carries.
     */
    @SerializedName("time")
    @Expose
    private String time="";
    @SerializedName("lang")
    @Expose
    private String language="";
    /**
     * A String here, while Series stores company_id and counter as Integer.
     */
    @SerializedName("company_id")
    @Expose
    private String companyId="";
    @SerializedName("asccode")
    @Expose
    private String asccode="";
    @SerializedName("priority")
    @Expose
    private String priority="";
    @SerializedName("status")
    @Expose
    private String tokenStatus="";
    @SerializedName("in_time")
    @Expose
    private String inTime="";
    @SerializedName("hold_time")
    @Expose
    private String holdTime="";
    @SerializedName("out_time")
    @Expose
    private String outTime="";
    @SerializedName("counter")
    @Expose
    private String counter="";
    /**
     * No initializer, so this and mobileNo are null when their keys are absent.
     */
    @SerializedName("referenceno")
    @Expose
    private String referenceNo;

    @SerializedName("mobileno")
    @Expose
    private String mobileNo;

    /**
     * A primitive long, so a missing or JSON-null processing_time leaves it at 0; it can never be
     * null.
     */
    @SerializedName("processing_time")
    @Expose
    private long processingTime=0L;

    public long getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(long processingTime) {
        this.processingTime = processingTime;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getOriginalSeries() {
        return originalSeries;
    }

    public void setOriginalSeries(String originalSeries) {
        this.originalSeries = originalSeries;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAsccode() {
        return asccode;
    }

    public void setAsccode(String asccode) {
        this.asccode = asccode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
